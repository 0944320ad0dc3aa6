/*
 * Binds four nullable variables of the landing layout to its views. closeShown shows or hides the
 * close button, loading shows or hides the circular progress indicator, and maxMillis and
 * currentProgress drive the linear progressUrl bar. Each setter stores its value, ORs in its own
 * dirty bit, notifies listeners of the property and schedules a rebind. executeBindings then
 * applies only the groups whose bits, or the full-rebind bit 0x10, are set. A null value unboxes
 * to false or 0, so a null flag hides its view.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Dirty bits: 0x1 closeShown, 0x2 currentProgress, 0x4 loading, 0x8 maxMillis, 0x10 full rebind.
 */
public class FragmentLandingBindingImpl extends FragmentLandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two barriers and the web view are found by id in slots 4 to 6. Slots 1 to 3 are
        // found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_barrier, 4);
        sViewsWithIds.put(R.id.horizontal_barrier, 5);
        sViewsWithIds.put(R.id.web_view, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentLandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (Barrier) bindings[5]
            , (CircularProgressIndicator) bindings[3]
            , (LinearProgressIndicator) bindings[1]
            , (Barrier) bindings[4]
            , (WebView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views found by tag need their binding tags cleared.
        this.btnClose.setTag(null);
        this.progress.setTag(null);
        this.progressUrl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to cover every group, because each mask in executeBindings
                // includes 0x10.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type throws at its cast, and an unknown id returns false.
        if (5 == variableId) {
            setCloseShown((Boolean) variable);
        }
        else if (8 == variableId) {
            setCurrentProgress((Integer) variable);
        }
        else if (25 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (27 == variableId) {
            setMaxMillis((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloseShown(@Nullable Boolean CloseShown) {
        this.mCloseShown = CloseShown;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCurrentProgress(@Nullable Integer CurrentProgress) {
        this.mCurrentProgress = CurrentProgress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setMaxMillis(@Nullable Integer MaxMillis) {
        this.mMaxMillis = MaxMillis;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and reset under the lock, so setters called during this
            // pass flag the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.btnClose.setVisibility(ViewDataBinding.safeUnbox(mCloseShown) ? View.VISIBLE : View.GONE);
        }
        // setMax runs before setProgress, so a new progress is checked against the new maximum
        // rather than clamped by the old one.
        if ((dirtyFlags & 0x18L) != 0) {
            this.progressUrl.setMax(ViewDataBinding.safeUnbox(mMaxMillis));
        }
        // The mask 0x1a includes maxMillis. setMaxMillis alone gives dirtyFlags 0x8, and 0x8 &
        // 0x1a is 0x8, so progress is reapplied after the new maximum. setCurrentProgress alone
        // gives 0x2, which skips setMax and only sets progress.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressUrl.setProgress(ViewDataBinding.safeUnbox(mCurrentProgress));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null or false loading gives View.GONE, so the indicator also takes up no layout
            // space.
            this.progress.setVisibility(ViewDataBinding.safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): closeShown
        flag 1 (0x2L): currentProgress
        flag 2 (0x4L): loading
        flag 3 (0x8L): maxMillis
        flag 4 (0x10L): null
    flag mapping end*/
}
