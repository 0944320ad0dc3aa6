/*
 * Concrete binding that keeps the image button and message field of fragment_posts in step with a
 * ForumViewModel. Pending work is tracked in a bit mask: 0x1 means the model's loading LiveData
 * changed, 0x2 means the view model was replaced, and 0x4 means a full invalidation. Setters and
 * change callbacks only set bits and request a rebind. executeBindings then takes the mask under
 * the lock and redoes only the parts those bits cover. While loading holds true, both views are
 * disabled, and the message field's text watcher forwards every finished edit to the view model.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.viewmodel.ForumViewModel;

public class FragmentPostsBindingImpl extends FragmentPostsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to indexes in the array built by mapBindings. Indexes 0 to 2 (the root,
    // addImage and etMessage) have no entry here, and the constructor clears the tags of exactly
    // those three views.
    sViewsWithIds.put(R.id.rl_content, 3);
    sViewsWithIds.put(R.id.writingTextLayout, 4);
    sViewsWithIds.put(R.id.btn_send_message, 5);
    sViewsWithIds.put(R.id.img_post, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
    sViewsWithIds.put(R.id.rv_posts, 8);
    sViewsWithIds.put(R.id.fab_login, 9);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * A single listener stub, created on the first rebind that has a non-null model and then
   * re-pointed at each later model instead of being replaced.
   */
  private AfterTextChangedImpl mAfterTextChanged;

  /**
   * Starts with every bit set, so the binding counts as dirty even before the constructor's
   * invalidateAll narrows the mask to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentPostsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the length of the bindings array, covering indexes 0 through 9 as used by the private
    // constructor's casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentPostsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives one observed slot, slot 0, which executeBindings uses for the
    // model's loading LiveData.
    super(bindingComponent, root, 1
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
    this.addImage.setTag(null);
    this.etMessage.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first pass, so the views are enabled and the watcher is set even if no model is
    // ever supplied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x4 alone still passes both the 0x7 and 0x6 tests in
        // executeBindings, so a full invalidation redoes every step.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 49 is accepted, and it is the same id that setViewModel reports through
    // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
    if (49 == variableId) {
      setViewModel((ForumViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ForumViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 falls inside both masks, so a new model leads to a fresh loading registration and
      // a fresh text watcher.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // Only property id 0 of the observed loading field marks bit 0x1. Any other id reports no
    // change and sets no bit.
    if (fieldId == 0) {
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
      // The mask is copied and cleared in one locked step. A change that arrives during this pass
      // sets new bits for the next pass instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
    com.cs.biodyapp.viewmodel.ForumViewModel viewModel = mViewModel;
    boolean viewModelNotLoading = false;
    boolean viewModelLoadingGetValue = false;
    AfterTextChangedImpl viewModelOnTextChanged = null;

    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
        // Registering in slot 0 on every pass replaces the previously observed LiveData. A null
        // value here means a missing model leaves nothing observed.
        updateLiveDataRegistration(0, viewModelLoading);

            // read viewModel.loading.getValue()
            viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        // read !viewModel.loading.getValue()
        viewModelNotLoading = !viewModelLoadingGetValue;
    }
    // the text watcher is rebound only when the view model itself changes
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
            // The stub is built lazily and only when there is a model to forward to.
            if (mAfterTextChanged == null) {
                mAfterTextChanged = new AfterTextChangedImpl();
            }
            viewModelOnTextChanged = mAfterTextChanged.setValue(viewModel);
        }
        // With a null model, viewModelOnTextChanged stays null, so the field is given no
        // after-text listener and edits go nowhere.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)viewModelOnTextChanged, (androidx.databinding.InverseBindingListener)null);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: loading is true, so viewModelNotLoading is false and both addImage and
        // etMessage are disabled. Once loading turns false, bit 0x1 triggers a pass that enables
        // them again.
        this.addImage.setEnabled(viewModelNotLoading);
        this.etMessage.setEnabled(viewModelNotLoading);
    }
  }
  // Listener Stub Implementations
  public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
    private com.cs.biodyapp.viewmodel.ForumViewModel value;
    public void afterTextChanged(android.text.Editable editable) {
        // Relies on value being non-null, which executeBindings guarantees by installing this stub
        // only after setValue with a non-null model.
        value.onTextChanged(editable);
    }
    public AfterTextChangedImpl setValue(com.cs.biodyapp.viewmodel.ForumViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
}
}
