/*
 * Concrete binding for activity_drive that keeps the busy and connected flags in step with the
 * views through a bitmask of dirty flags. Each setter stores its value, sets a bit (connected 0x1,
 * busy 0x2), notifies observers and requests a rebind. executeBindings later takes and clears the
 * mask under a lock and updates only the view groups whose flag bits are set. When connected is
 * true, the sync buttons and several other views are shown and the sign-in button is hidden; when
 * busy is true, the progress bar is shown and the sync and sign-out controls are disabled.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public class ActivityDriveBindingImpl extends ActivityDriveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar is the only view located by id, and it fills slot 11 of the bindings array;
        // the other slots are filled from binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;

    public ActivityDriveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 12-element array, indexed 0 to 11, that
        // the private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDriveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.gms.common.SignInButton) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // The binding tags are cleared from each view once it has been mapped.
        this.btnSyncDownload.setTag(null);
        this.btnSyncSend.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBusy.setTag(null);
        this.signInGoogle.setTag(null);
        this.signOutGoogle.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the root
        // view.
        setRootTag(root);
        // Forces the first binding pass to apply both flags, so the views start in the state for
        // busy and connected both false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 overlaps both the 0x5 and the 0x6 masks in
                // executeBindings, so both view groups are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask starts as all ones, so it reports pending bindings even before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 3 and 1 match the values passed to notifyPropertyChanged by setConnected and
        // setBusy. Unboxing a null variable throws NullPointerException, and a non-Boolean
        // variable throws ClassCastException.
        if (3 == variableId) {
            setConnected((boolean) variable);
        }
        else if (1 == variableId) {
            setBusy((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnected(boolean Connected) {
        // The field is written outside the lock; only the flag update is synchronized, and
        // executeBindings reads the field after taking the mask.
        this.mConnected = Connected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBusy(boolean Busy) {
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a setter called during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean connected = mConnected;
        boolean busy = mBusy;
        int connectedViewGONEViewVISIBLE = 0;
        int connectedViewVISIBLEViewGONE = 0;
        boolean busyBoolean = false;
        int busyViewGONEViewVISIBLE = 0;

        // E.g. after only setConnected the mask is 0x1: 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // zero, so only the connected views change.
        if ((dirtyFlags & 0x5L) != 0) {
            // connected
            if((dirtyFlags & 0x5L) != 0) {
                if(connected) {
                        // These higher bits record which branch was taken; nothing later in this
                        // method reads them.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // The sign-in button uses the inverse of the connected-only views, so exactly one of
            // the two sets is visible.
            connectedViewGONEViewVISIBLE = ((connected) ? (View.GONE) : (View.VISIBLE));
            connectedViewVISIBLEViewGONE = ((connected) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // busy
            if((dirtyFlags & 0x6L) != 0) {
                if(busy) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // busyBoolean is the enabled state: sync and sign-out controls are usable only when
            // not busy.
            busyBoolean = !busy;
            busyViewGONEViewVISIBLE = ((busy) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnSyncDownload.setEnabled(busyBoolean);
            this.btnSyncSend.setEnabled(busyBoolean);
            this.progressBusy.setVisibility(busyViewGONEViewVISIBLE);
            this.signOutGoogle.setEnabled(busyBoolean);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnSyncDownload.setVisibility(connectedViewVISIBLEViewGONE);
            this.btnSyncSend.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(connectedViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(connectedViewVISIBLEViewGONE);
            this.signInGoogle.setVisibility(connectedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
