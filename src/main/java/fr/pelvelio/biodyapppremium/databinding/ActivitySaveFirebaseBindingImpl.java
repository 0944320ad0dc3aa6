/*
 * Turns the three state values into visibility, enabled state and text on the views. Each setter
 * stores its value, sets its own dirty bit (0x1 connected, 0x2 task text, 0x4 busy), notifies
 * listeners and requests a rebind. executeBindings later reads and clears the bits under a lock
 * and updates only the view groups whose inputs changed; 0x8 from invalidateAll forces every group
 * to refresh. The constructor resolves every view from the inflated tree once and then invalidates
 * everything, so the first pass applies the full state.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public class ActivitySaveFirebaseBindingImpl extends ActivitySaveFirebaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps these two view ids to the fixed slots 12 and 13 of the array that mapBindings
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signInFacebook, 12);
        sViewsWithIds.put(R.id.signInGoogle, 13);
    }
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

    public ActivitySaveFirebaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into a 14-slot array, and the private constructor
        // then picks each view out by its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySaveFirebaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (com.facebook.login.widget.LoginButton) bindings[12]
            , (com.google.android.gms.common.SignInButton) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag on each bound view once it has been taken from the array; setRootTag at
        // the end links the root to this binding.
        this.btnSyncDownload.setTag(null);
        this.btnSyncSend.setTag(null);
        this.centerLayout.setTag(null);
        this.llSaveFirebase.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBusy.setTag(null);
        this.signOutGoogle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing replaces the all-ones starting value of mDirtyFlags
                // with 0x8 alone, which still matches every mask in executeBindings. Every read
                // and write of the flags happens inside synchronized(this).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed; only executeBindings resets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Numeric variable ids route to the matching setter; an unknown id returns false, so
        // callers can tell nothing was set. A null or non-Boolean value for connected or busy
        // fails in the unboxing cast.
        if (4 == variableId) {
            setConnected((boolean) variable);
        }
        else if (33 == variableId) {
            setTaskText((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setBusy((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBusy(boolean Busy) {
        this.mBusy = Busy;
        synchronized(this) {
            // Or-ing keeps bits already set by other setters, so several changes made before one
            // pass are all applied together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setConnected(boolean Connected) {
        this.mConnected = Connected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTaskText(@Nullable java.lang.String TaskText) {
        this.mTaskText = TaskText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter called during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean connected = mConnected;
        java.lang.String taskText = mTaskText;
        int connectedViewGONEViewVISIBLE = 0;
        boolean busy = mBusy;
        boolean busyViewEnabledBooleanTrueBooleanFalse = false;
        int busyViewVISIBLEViewGONE = 0;
        int connectedViewVISIBLEViewGONE = 0;

        // 0x9 is the connected bit or a full invalidation. With connected true, the sync views get
        // VISIBLE and centerLayout gets GONE; with false the two values swap, so only the sign-in
        // area shows.
        if ((dirtyFlags & 0x9L) != 0) {

                if ((dirtyFlags & 0x9L) != 0) {
                    if (connected) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read connected ? View.GONE : View.VISIBLE
                connectedViewGONEViewVISIBLE = ((connected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read connected ? View.VISIBLE : View.GONE
                connectedViewVISIBLEViewGONE = ((connected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is the busy bit or a full invalidation. With busy true, enabled becomes false and
        // the progress views become VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {
                    if (busy) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read !busy
                busyViewEnabledBooleanTrueBooleanFalse = !busy;
                // read busy ? View.VISIBLE : View.GONE
                busyViewVISIBLEViewGONE = ((busy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: after setBusy(true) alone, dirtyFlags is 0x4, and 0x4 & 0x9 is 0, so this
        // visibility block is skipped and only the busy block below runs.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btnSyncDownload.setVisibility(connectedViewVISIBLEViewGONE);
            this.btnSyncSend.setVisibility(connectedViewVISIBLEViewGONE);
            this.centerLayout.setVisibility(connectedViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(connectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs on a task text change or a full invalidation (0xa); a null taskText is passed
            // straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, taskText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnSyncDownload.setEnabled(busyViewEnabledBooleanTrueBooleanFalse);
            this.btnSyncSend.setEnabled(busyViewEnabledBooleanTrueBooleanFalse);
            this.mboundView1.setVisibility(busyViewVISIBLEViewGONE);
            this.progressBusy.setVisibility(busyViewVISIBLEViewGONE);
            this.signOutGoogle.setEnabled(busyViewEnabledBooleanTrueBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
