/*
 * Keeps a forum categories screen in step with a ForumViewModel. The swipe-to-refresh spinner
 * follows the view model's loading LiveData, the error and empty panels follow its categories
 * ResourceState, and the refresh gesture and retry button call back into the view model.
 * setViewModel, invalidateAll and the two observed LiveData slots each OR a bit into mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the lock, then
 * uses masks so it touches only the views whose inputs changed. The bits are 0x1 for loading, 0x2
 * for state, 0x4 for the view model and 0x8 for a full invalidate.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.ResourceState;
import com.cs.biodyapp.viewmodel.ForumViewModel;

public class FragmentForumCategoriesBindingImpl extends FragmentForumCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each plain view id to its slot in the bindings array that mapBindings fills; slots 0 to
     * 4 are filled without an id entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_categories, 5);
        sViewsWithIds.put(R.id.img_error, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
        sViewsWithIds.put(R.id.img_empty, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
    }
    @NonNull
    private final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily in executeBindings and reused on later passes, with setValue pointing it at
     * the current view model each time.
     */
    private FragmentForumCategoriesBindingImpl.OnClickListenerImpl retryListener;
    private FragmentForumCategoriesBindingImpl.OnRefreshListenerImpl refreshListener;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set so nothing counts as clean before the first pass; the constructor
     * then narrows it to the full-invalidate bit.
     */
    private long mDirtyFlags = -1;

    public FragmentForumCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentForumCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the two observed LiveData slots that onFieldChange handles as cases
        // 0 and 1.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
        );
        this.btnRetry.setTag(null);
        this.emptyView.setTag(null);
        this.errorView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in all three masks that executeBindings uses (0xd, 0xc, 0xe), so the next
            // pass rebinds every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 49 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (49 == variableId) {
            setViewModel((ForumViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is also in all three masks, so a new view model re-reads and re-registers
            // both LiveData and reinstalls both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: slot 0 is
        // the loading LiveData and slot 1 the categories state.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelStateCategories((LiveData<ResourceState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 counts as a change, and it marks just the loading bit, so the next pass
        // redraws the spinner and skips the listeners and panels.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateCategories(LiveData<ResourceState> ViewModelStateCategories, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that lands while views are being set
        // raises fresh bits and another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelLoading = null;
        LiveData<ResourceState> viewModelStateCategories = null;
        ResourceState viewModelStateCategoriesValue = null;
        boolean viewModelLoadingBoolean = false;
        int viewModelStateCategoriesErrorVisibility = 0;
        int viewModelStateCategoriesEmptyVisibility = 0;
        View.OnClickListener viewModelRetryCategoriesListener = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshCategoriesListener = null;
        ForumViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers loading, view model and full invalidate. For example, flags 0x1 from
            // a loading change pass this test but fail 0xc and 0xe, so only setRefreshing runs.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering on every pass ties slot 0 to whichever LiveData the current view
                // model returns, so its later changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelLoading);

                // a missing loading value counts as not refreshing
                viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            // Listeners change only on a new view model or a full invalidate; without a view model
            // both locals stay null, and the widgets below get null listeners.
            if (((dirtyFlags & 0xcL) != 0) && (viewModel != null)) {
                if (refreshListener == null) {
                    refreshListener = new OnRefreshListenerImpl();
                }
                viewModelRefreshCategoriesListener = refreshListener.setValue(viewModel);

                if (retryListener == null) {
                    retryListener = new OnClickListenerImpl();
                }
                viewModelRetryCategoriesListener = retryListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelStateCategories = viewModel.getStateCategories();
                }
                updateLiveDataRegistration(1, viewModelStateCategories);

                if (viewModelStateCategories != null) {
                    viewModelStateCategoriesValue = viewModelStateCategories.getValue();
                }

                // Any state other than Error or Empty, null included, leaves both flags false and
                // hides both panels; Error shows only errorView and Empty only emptyView.
                boolean viewModelStateCategoriesIsError = viewModelStateCategoriesValue == ResourceState.Error;
                boolean viewModelStateCategoriesIsEmpty = viewModelStateCategoriesValue == ResourceState.Empty;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelStateCategoriesIsError) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelStateCategoriesIsEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                viewModelStateCategoriesErrorVisibility = viewModelStateCategoriesIsError ? View.VISIBLE : View.GONE;
                viewModelStateCategoriesEmptyVisibility = viewModelStateCategoriesIsEmpty ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnRetry.setOnClickListener(viewModelRetryCategoriesListener);
            this.swipeRefreshLayout.setOnRefreshListener(viewModelRefreshCategoriesListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.emptyView.setVisibility(viewModelStateCategoriesEmptyVisibility);
            this.errorView.setVisibility(viewModelStateCategoriesErrorVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelLoadingBoolean);
        }
    }

    /**
     * Forwards the refresh gesture to refreshCategories on the stored view model; setValue returns
     * null for a null view model, so an instance with no target is never handed to the widget.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private ForumViewModel value;

        public OnRefreshListenerImpl setValue(ForumViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            this.value.refreshCategories();
        }
    }

    /**
     * Forwards retry clicks to retryCategories along with the clicked view, with the same null
     * rule in setValue as the refresh listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ForumViewModel value;

        public OnClickListenerImpl setValue(ForumViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.retryCategories(view);
        }
    }
}
