/*
 * Keeps one post row's views in step with a Post and a ForumViewModel. setPost, setViewModel and
 * changes to the view model's selectedPost LiveData each set a dirty bit and ask for a rebind.
 * executeBindings later reads those bits, recomputes values and writes them to the views. The post
 * alone feeds the message text, author name, formatted date and date visibility. The bubble
 * background and text colour depend on whether the post's id equals the selected post's id, so
 * they are refreshed when any input changes. mDirtyFlags is the state shared between the setters
 * and binding, and it is read and written under the object's lock.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.dto.auth.User;
import com.cs.biodyapp.model.forum.Post;
import com.cs.biodyapp.viewmodel.ForumViewModel;

public class PostTheirsBindingImpl extends PostTheirsBinding {

    /**
     * No layouts are included, so there are no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no bound expressions. mapBindings places the avatar at slot 4
     * and the image at slot 5, after the four expression views in slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.image, 5);
    }

    public PostTheirsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the four bound views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PostTheirsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData slot 0 used for
        // viewModel.selectedPost.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags that mapping used to find these four views.
        this.messageBody.setTag(null);
        this.messageName.setTag(null);
        this.rlTheirPost.setTag(null);
        this.tvDatePost.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so every view is filled even before a post or view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the invalidateAll bit 0x8 alone already matches
                // both the 0xf and 0xa masks in executeBindings. It also lowers the all-ones
                // starting value to just this bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 49 are the ids that setPost and setViewModel pass to notifyPropertyChanged. Any
        // other id returns false, telling the caller this layout has no such variable.
        if (36 == variableId) {
            setPost((Post) variable);
        }
        else if (49 == variableId) {
            setViewModel((ForumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x2 marks everything derived from the post as stale. requestRebind only
            // schedules the work, which executeBindings does later.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ForumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 changes only the selection styling, since only the selected-post comparison
            // reads the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selectedPost LiveData registered in executeBindings. No
                // other slot exists, so any other id reports no change.
                return onChangeViewModelSelectedPost((androidx.lifecycle.LiveData<Post>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPost(androidx.lifecycle.LiveData<Post> ViewModelSelectedPost, int fieldId) {
        // Field id 0 stands for a change of the whole value. Other ids return false, so no rebind
        // follows.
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
            // Taking and clearing the bits under the lock means a setter running during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Post post = mPost;
        com.cs.biodyapp.viewmodel.ForumViewModel viewModel = mViewModel;
        boolean viewModelSelectedPost = false;
        java.lang.String textStringPostGetDateFormat = null;
        java.lang.String userName = null;
        long viewModelSelectedPostPostId = 0;
        androidx.lifecycle.LiveData<Post> viewModelSelectedPostData = null;
        long postId = 0;
        Post viewModelSelectedPostValue = null;
        int bodyColor = 0;
        android.graphics.drawable.Drawable bodyDrawable = null;
        int dateVisibility = 0;
        User user = null;
        java.lang.String textString = null;
        boolean postIsDateDisplayed = false;

        // 0xf means any of the four input bits is set: selectedPost, post, view model or
        // invalidateAll.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa means post or invalidateAll, the only inputs of the text, name, date and date
            // visibility.
            if ((dirtyFlags & 0xaL) != 0) {

                // With a null post, the text, name and date stay null and isDateDisplayed stays
                // false, so the views are emptied and the date is hidden.
                if (post != null) {
                    // read post.text
                    textString = post.getText();
                    // read post.user
                    user = post.getUser();
                    // read post.dateFormatted
                    textStringPostGetDateFormat = post.getDateFormatted();
                    // read post.isDateDisplayed
                    postIsDateDisplayed = post.isDateDisplayed();
                }


                if((dirtyFlags & 0xaL) != 0) {
                    if(postIsDateDisplayed) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if(user != null) {
                    // read post.user.name
                    userName = user.getName();
                }
                // read post.isDateDisplayed ? View.VISIBLE : View.GONE
                dateVisibility = ((postIsDateDisplayed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // The id is read outside the post-only block because the selection test below also
                // runs when only the view model or its selected post changed.
                if (post != null) {
                    // read post.id
                    postId = post.getId();
                }


            if (viewModel != null) {
                // read viewModel.selectedPost
                viewModelSelectedPostData = viewModel.getSelectedPost();
            }
            // Points observed slot 0 at the current LiveData, or releases it when there is none,
            // so later value changes arrive through onFieldChange.
            updateLiveDataRegistration(0, viewModelSelectedPostData);


            if(viewModelSelectedPostData != null) {
                // read viewModel.selectedPost.getValue()
                viewModelSelectedPostValue = viewModelSelectedPostData.getValue();
            }
            // Example: post id 7 with selected id 7 picks their_message_selected and almost_white,
            // while selected id 8 picks their_message and dark_gray. A missing view model,
            // LiveData or value leaves this id at 0, and a null post leaves postId at 0, so two
            // zeros compare equal.
            if(viewModelSelectedPostValue != null) {
                // read viewModel.selectedPost.getValue().id
                viewModelSelectedPostPostId = viewModelSelectedPostValue.getId();
            }


            // read post.id == viewModel.selectedPost.getValue().id
            viewModelSelectedPost = (postId) == (viewModelSelectedPostPostId);
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelSelectedPost) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // read viewModel.selectedPost.getValue().id == post.id ? @drawable/their_message_selected : @drawable/their_message
            bodyDrawable = AppCompatResources.getDrawable(messageBody.getContext(), (viewModelSelectedPost) ? (R.drawable.their_message_selected) : (R.drawable.their_message));
            // read viewModel.selectedPost.getValue().id == post.id ? @color/almost_white : @color/dark_gray
            bodyColor = getColorFromResource(messageBody, (viewModelSelectedPost) ? (R.color.almost_white) : (R.color.dark_gray));
        }
        // Background and colour are rewritten whenever any input changed, because the selection
        // result can flip from the post, the view model or the LiveData.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.messageBody, bodyDrawable);
            this.messageBody.setTextColor(bodyColor);
        }
        // Text and date views are touched only when the post changed or everything was
        // invalidated. A selection change alone leaves them as they are.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, textString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageName, userName);
            this.tvDatePost.setVisibility(dateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDatePost, textStringPostGetDateFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedPost
        flag 1 (0x2L): post
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): !post.isDateDisplayed
        flag 5 (0x20L): post.isDateDisplayed
        flag 6 (0x40L): viewModel.selectedPost.getValue().id != post.id
        flag 7 (0x80L): viewModel.selectedPost.getValue().id == post.id
        flag 8 (0x100L): viewModel.selectedPost.getValue().id != post.id ? @drawable/their_message, @color/dark_gray
        flag 9 (0x200L): viewModel.selectedPost.getValue().id == post.id ? @drawable/their_message_selected, @color/almost_white
    flag mapping end*/
}
