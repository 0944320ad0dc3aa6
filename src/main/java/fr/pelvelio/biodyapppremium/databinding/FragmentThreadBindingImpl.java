/*
 * Keeps the progress spinner of fragment_thread in step with the loading LiveData of the bound
 * ForumViewModel. Setting the view model, or a change in that LiveData, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers the LiveData and turns the spinner VISIBLE or GONE. The two RecyclerViews and the
 * button are only looked up, never bound.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.viewmodel.ForumViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Dirty bits: 0x1 viewModel.loading changed, 0x2 viewModel, 0x4 full rebind.
 */
public class FragmentThreadBindingImpl extends FragmentThreadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id go to fixed slots of the bindings array; the root at slot 0 and the
        // progress bar at slot 1 are found by the tags the layout gives them instead.
        sViewsWithIds.put(R.id.rv_labels, 2);
        sViewsWithIds.put(R.id.rv_threads, 3);
        sViewsWithIds.put(R.id.fab_login, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentThreadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the progress bar and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentThreadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is where the loading LiveData is registered.
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[4]
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Once the views are mapped, their lookup tags are no longer needed, so they are cleared.
        this.mboundView0.setTag(null);
        this.progressThreads.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4, so the first executeBindings sets the spinner even if no view model
        // is ever set; with none it stays GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since 0x4 alone already makes every check in
                // executeBindings pass.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, so the caller learns this layout has no such variable.
        if (49 == variableId) {
            setViewModel((ForumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForumViewModel ViewModel) {
        // The field is written before the flag is set, so a rebind that runs afterwards sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that the variable changed, then asks for a rebind; the
        // spinner changes only when the pending bindings run.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and fieldId 0 is the whole-value change a LiveData reports;
        // returning true marks the binding dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives while the views are
            // updated sets its bit again for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        ForumViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelLoading = null;
        int loadingVisibility = View.GONE;
        // 0x7 covers all three bits, so any cause rebinds the spinner; for example, dirtyFlags 0x1
        // after a loading change gives 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            // Called even when viewModelLoading is null, so replacing or clearing the view model
            // drops the watch on the old LiveData.
            updateLiveDataRegistration(0, viewModelLoading);
            // safeUnbox maps null to false: with no view model, or a LiveData that holds no value
            // yet, the spinner is hidden.
            boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            loadingVisibility = loading ? View.VISIBLE : View.GONE;
            this.progressThreads.setVisibility(loadingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): local field 0
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
