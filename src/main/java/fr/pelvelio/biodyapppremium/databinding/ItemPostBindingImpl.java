/*
 * Binds one forum post to the item_post views: the message text, the formatted date and its
 * visibility, and a message background that changes when this post is the one the ForumViewModel
 * has selected. The setters and the selected-post LiveData each set a bit in mDirtyFlags and
 * request a rebind: 0x1 selected post, 0x2 post, 0x4 view model, 0x8 full invalidation.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.Post;
import com.cs.biodyapp.viewmodel.ForumViewModel;

public class ItemPostBindingImpl extends ItemPostBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // avatar and image are found by id and fill slots 3 and 4 of the five-entry bindings array;
    // the root, message body and date text take slots 0 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 3);
    sViewsWithIds.put(R.id.image, 4);
  }

  private long mDirtyFlags = -1L;

  public ItemPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.messageBody.setTag(null);
    this.rlMyPost.setTag(null);
    this.tvDatePost.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int _internalId, Object _object, int _fieldId) {
    switch (_internalId) {
      case 0 :
        return onChangeViewModelSelectedPost((androidx.lifecycle.LiveData<com.cs.biodyapp.model.forum.Post>) _object, _fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectedPost(androidx.lifecycle.LiveData<com.cs.biodyapp.model.forum.Post> ViewModelSelectedPost, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // This assigns rather than ORs: 0x8 is part of every mask that executeBindings tests, so this
    // bit alone refreshes every view.
    synchronized(this) {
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
    if (36 == variableId) {
      setPost((com.cs.biodyapp.model.forum.Post) variable);
    }
    else if (49 == variableId) {
      setViewModel((com.cs.biodyapp.viewmodel.ForumViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setPost(@Nullable com.cs.biodyapp.model.forum.Post Post) {
    this.mPost = Post;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.cs.biodyapp.viewmodel.ForumViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a setter that runs during this pass keeps
    // its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String postGetDateFormatted = null;
    java.lang.String postGetText = null;
    com.cs.biodyapp.model.forum.Post post = mPost;
    com.cs.biodyapp.viewmodel.ForumViewModel viewModel = mViewModel;
    int dateVisibility = 0;
    Drawable messageBackground = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // A null post counts as id 0, and so does a missing selection, so two absent values
        // compare equal and the post counts as selected.
        long postGetId = (post != null) ? post.getId() : 0L;

        LiveData<Post> viewModelGetSelectedPost = null;
        if (viewModel != null) {
            viewModelGetSelectedPost = viewModel.getSelectedPost();
        }
        // Registering slot 0 again on each pass follows the LiveData of a replaced view model and
        // drops the old one; a null value stops observation.
        updateLiveDataRegistration(0, viewModelGetSelectedPost);

        Post viewModelSelectedPost = null;
        if (viewModelGetSelectedPost != null) {
            viewModelSelectedPost = viewModelGetSelectedPost.getValue();
        }

        // the post being bound is the one currently selected in the forum
        boolean postIsSelected = postGetId == ((viewModelSelectedPost != null) ? viewModelSelectedPost.getId() : 0L);
        if (postIsSelected) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
        // Example: post id 7 with selected post id 7 gives my_message_selected; with selected id 9
        // it gives my_message.
        messageBackground = AppCompatResources.getDrawable(messageBody.getContext(),
            postIsSelected ? R.drawable.my_message_selected : R.drawable.my_message);

        // 0xa means the post changed or a full invalidation is pending; a change of selection
        // alone (0x1) or of view model alone (0x4) skips this block and leaves the text and date
        // as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean postIsDateDisplayed = false;
            if (post != null) {
                postGetDateFormatted = post.getDateFormatted();
                postIsDateDisplayed = post.isDateDisplayed();
                postGetText = post.getText();
            }
            if (postIsDateDisplayed) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // dateVisibility stays 0, View.VISIBLE, when the date is displayed; otherwise the date
            // view is set to GONE and takes no space in the layout.
            if (!postIsDateDisplayed) {
                dateVisibility = View.GONE;
            }
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        ViewBindingAdapter.setBackground(this.messageBody, messageBackground);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.messageBody, postGetText);
        TextViewBindingAdapter.setText(this.tvDatePost, postGetDateFormatted);
        this.tvDatePost.setVisibility(dateVisibility);
    }
  }
}
