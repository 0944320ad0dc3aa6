/*
 * Drives a screen of sync controls from three plain values set on it: connected, taskText and
 * busy. Each setter stores its value, sets one bit in mDirtyFlags (0x1, 0x2 or 0x4) and schedules
 * a rebind, while 0x8 stands for everything. executeBindings takes and clears the mask, then
 * updates only the views whose inputs changed. connected toggles the sync buttons and related rows
 * against centerLayout, taskText fills a label, and busy shows the progress bar and label while
 * disabling the sync and sign-out controls. Nothing is observed, so changes arrive only through
 * the setters.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cs.biodyapp.R;

/**
 * Holds no listeners and no observed fields. Its only state is the dirty mask and six views that
 * have no public field.
 */
public class FragmentSaveFirebaseBindingImpl extends FragmentSaveFirebaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btnGoToLogin has an id but no expression, so mapBindings finds it by that id and stores
        // it in slot 12, and its tag is not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_go_to_login, 12);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;

    public FragmentSaveFirebaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, 0 to 12, where the last slot is the button found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSaveFirebaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[10]
            );
        this.btnSyncDownload.setTag(null);
        this.btnSyncSend.setTag(null);
        this.centerLayout.setTag(null);
        this.llSaveFirebase.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBusy.setTag(null);
        this.signOutGoogle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks used in executeBindings (0x9, 0xa and 0xc), so it
                // alone refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those sent by the setters: 6 for connected, 42 for taskText and 2 for
        // busy. Boolean values are unboxed, so passing null for connected or busy throws
        // NullPointerException.
        if (6 == variableId) {
            setConnected((Boolean) variable);
        }
        else if (42 == variableId) {
            setTaskText((String) variable);
        }
        else if (2 == variableId) {
            setBusy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnected(boolean Connected) {
        this.mConnected = Connected;
        synchronized(this) {
            // Each setter marks only its own bit, so executeBindings updates only the views that
            // read that value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTaskText(@Nullable String TaskText) {
        this.mTaskText = TaskText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setBusy(boolean Busy) {
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a setter call during the pass sets
            // new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are copied once, so a single pass sees a consistent set.
        boolean connected = mConnected;
        String taskText = mTaskText;
        boolean busy = mBusy;
        int busyVisibility = View.GONE;
        boolean busyNot = false;
        int centerLayoutVisibility;
        int connectedVisibility;

        // 0x9 means connected changed or a full refresh was requested.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(connected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // read connected ? View.GONE : View.VISIBLE
            centerLayoutVisibility = connected ? View.GONE : View.VISIBLE;
            // read connected ? View.VISIBLE : View.GONE
            connectedVisibility = connected ? View.VISIBLE : View.GONE;
        }
        else {
            // The apply step for these views is gated by the same 0x9 mask, so these values never
            // reach a view.
            connectedVisibility = 0;
            centerLayoutVisibility = 0;
        }
        // Example: busy true gives busyNot false and VISIBLE, so the progress bar and task label
        // appear while both sync buttons and signOutGoogle are disabled. busy false gives GONE and
        // enables them.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(busy) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read !busy
            busyNot = !busy;
            // read busy ? View.VISIBLE : View.GONE
            if (busy) {
                busyVisibility = View.VISIBLE;
            }
        }
        else {
            // Like the placeholders above, this value is gated out of the apply step by 0xc.
            busyVisibility = 0;
        }
        // Example: connected true shows both sync buttons, mboundView3, 5, 6, 8 and 9 and hides
        // centerLayout. connected false does the reverse.
        if ((dirtyFlags & 0x9L) != 0) {
            this.btnSyncDownload.setVisibility(connectedVisibility);
            this.btnSyncSend.setVisibility(connectedVisibility);
            this.centerLayout.setVisibility(centerLayoutVisibility);
            this.mboundView3.setVisibility(connectedVisibility);
            this.mboundView5.setVisibility(connectedVisibility);
            this.mboundView6.setVisibility(connectedVisibility);
            this.mboundView8.setVisibility(connectedVisibility);
            this.mboundView9.setVisibility(connectedVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // This runs when taskText changes or on a full refresh, but mboundView1's visibility
            // follows busy instead.
            TextViewBindingAdapter.setText(this.mboundView1, taskText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnSyncDownload.setEnabled(busyNot);
            this.btnSyncSend.setEnabled(busyNot);
            this.mboundView1.setVisibility(busyVisibility);
            this.progressBusy.setVisibility(busyVisibility);
            this.signOutGoogle.setEnabled(busyNot);
        }
    }
    // dirty flags: 0x1 connected, 0x2 taskText, 0x4 busy, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
