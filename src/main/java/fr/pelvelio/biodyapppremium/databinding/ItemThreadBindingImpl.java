/*
 * Binds one forum thread to the views of a thread list row. setThread stores the thread and raises
 * a dirty bit, and a later executeBindings pass pushes the title, last post text, post count,
 * last-date line, avatar visibility, unread marker and card background into the views. mDirtyFlags
 * is the shared state and is guarded by synchronized(this): setThread and invalidateAll set bits,
 * and executeBindings takes and clears them in one locked step. The constructor maps the layout's
 * views, then calls invalidateAll so the first pass writes every view even before a thread is set.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.cs.biodyapp.R;

import app.util.BindingAdapters;

public class ItemThreadBindingImpl extends ItemThreadBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by resource id, each with its slot in the array built by mapBindings.
        // These take slots 7 to 10, leaving slots 0 to 6 for the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineEndPost, 7);
        sViewsWithIds.put(R.id.scrollLabels, 8);
        sViewsWithIds.put(R.id.labelsLL, 9);
        sViewsWithIds.put(R.id.horizontalBarrier, 10);
    }

    public ItemThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the view slot array: one past the highest index in sViewsWithIds,
        // which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Resets the tag on each of the seven views that executeBindings writes to.
        this.cardThread.setTag(null);
        this.imgAvatar.setTag(null);
        this.tvLastPost.setTag(null);
        this.tvMessageCount.setTag(null);
        this.tvThreadLastDateUser.setTag(null);
        this.tvTitle.setTag(null);
        this.unreadIndicator.setTag(null);
        // Ties the root view to this binding object, so lookups from the view find this instance.
        setRootTag(root);
        // Marks the whole layout dirty so the first pass runs even if setThread is never called.
        // With a null thread, that pass hides the avatar, date line and unread marker and picks
        // background_sujets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x2 alone stands for a full rebind, and
                // executeBindings treats it like a thread change through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from setThread or 0x2 from invalidateAll, means a binding
            // pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the variable id this layout uses for its thread; setThread passes the same number
        // to notifyPropertyChanged.
        if (43 == variableId) {
            setThread((com.cs.biodyapp.model.forum.ForumThread) variable);
        }
        else {
            // Any other id is left unset and reported as false, so a caller setting variables by
            // id can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThread(@Nullable com.cs.biodyapp.model.forum.ForumThread Thread) {
        // The field is written before the dirty bit is raised, so a pass triggered by that bit
        // reads the new thread.
        this.mThread = Thread;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 43 are told before the rebind is scheduled; the views change only
        // when executeBindings later runs.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits under the same lock the setters use. A setThread that
        // arrives during this pass therefore raises a fresh bit and schedules another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mThread is read once, so the whole pass works from a single thread reference.
        com.cs.biodyapp.model.forum.ForumThread thread = mThread;
        java.lang.String threadTitle = null;
        java.util.Date threadDateLastPost = null;
        java.lang.String threadUserPictureLastPost = null;
        boolean threadUnread = false;
        java.lang.String threadUsernameLastPost = null;
        java.lang.String threadTextLastPost = null;
        java.lang.String threadLastDateString = null;
        int threadCountPostsInt = 0;
        boolean threadDateLastPostNotNull = false;
        boolean threadUserPictureLastPostNull = false;
        boolean threadCountPostsInt1 = false;
        java.lang.String threadCountPostsQuantityString = null;
        java.lang.String lastMessageString = null;
        int imgAvatarVisibility = 0;
        int lastDateUserVisibility = 0;
        int unreadIndicatorVisibility = 0;
        float dimenFloatThreadUserPictureLastPostNull12dimenFloat0 = 0;
        Drawable cardThreadBackground = null;

        // The 0x3 mask covers both the thread bit and the invalidateAll bit; with neither set, no
        // value is computed.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null thread every value keeps its default above: no title, a count of 0, not
            // unread, no date and no picture.
            if (thread != null) {
                // read thread.title
                threadTitle = thread.getTitle();
                // read thread.dateLastPost
                threadDateLastPost = thread.getDateLastPost();
                // read thread.userPictureLastPost
                threadUserPictureLastPost = thread.getUserPictureLastPost();
                // read thread.countPosts
                threadCountPostsInt = thread.getCountPosts();
                // read thread.usernameLastPost
                threadUsernameLastPost = thread.getUsernameLastPost();
                // read thread.unread
                threadUnread = thread.getUnread();
                // read thread.lastDateString
                threadLastDateString = thread.getLastDateString();
                // read thread.textLastPost
                threadTextLastPost = thread.getTextLastPost();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (threadUnread) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read thread.dateLastPost != null
            threadDateLastPostNotNull = (threadDateLastPost) != (null);
            // read thread.userPictureLastPost == null
            threadUserPictureLastPostNull = (threadUserPictureLastPost) == (null);
            // the quantity string is evaluated twice; only the second result is used
            tvMessageCount.getResources().getQuantityString(R.plurals.thread_count_posts, threadCountPostsInt, threadCountPostsInt);
            // The count serves both as the plural selector and as the format argument. For
            // example, 3 picks the resource's plural form for 3 and formats 3 into it.
            threadCountPostsQuantityString = tvMessageCount.getResources().getQuantityString(R.plurals.thread_count_posts, threadCountPostsInt, threadCountPostsInt);
            // read thread.countPosts > 1
            threadCountPostsInt1 = (threadCountPostsInt) > (1);
            // read thread.unread ? VISIBLE : GONE
            unreadIndicatorVisibility = ((threadUnread) ? (0) : (8));
            // The last-post line is formatted from the date string and the username, in that
            // argument order, using tvThreadLastDateUser's resources.
            lastMessageString = tvThreadLastDateUser.getResources().getString(R.string.category_last_message, threadLastDateString, threadUsernameLastPost);

            if ((dirtyFlags & 0x3L) != 0) {
                if (threadDateLastPostNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (threadUserPictureLastPostNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (threadCountPostsInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read thread.dateLastPost != null ? VISIBLE : GONE
                lastDateUserVisibility = ((threadDateLastPostNotNull) ? (0) : (8));
                // read thread.userPictureLastPost == null ? GONE : VISIBLE
                imgAvatarVisibility = ((threadUserPictureLastPostNull) ? (8) : (0));
                // read thread.userPictureLastPost == null ? 0 : 12.0f
                dimenFloatThreadUserPictureLastPostNull12dimenFloat0 = ((threadUserPictureLastPostNull) ? (0) : (12.0f));
            Context context;
            int backgroundRes;
            // More than one post selects background_sujetsmulti, and one or zero posts select
            // background_sujets. For example, countPosts 5 gives the multi background and
            // countPosts 1 the plain one.
            if (threadCountPostsInt1) {
                context = cardThread.getContext();
                backgroundRes = R.drawable.background_sujetsmulti;
            }
            else {
                context = cardThread.getContext();
                backgroundRes = R.drawable.background_sujets;
            }
            // The drawable is resolved through AppCompatResources with the card's own context.
            cardThreadBackground = AppCompatResources.getDrawable(context, backgroundRes);

        }
        // Views are written only in the same case where the values were computed, so the default
        // locals are never applied on their own.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardThread, cardThreadBackground);
            this.imgAvatar.setVisibility(imgAvatarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastPost, threadTextLastPost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageCount, threadCountPostsQuantityString);
            this.tvThreadLastDateUser.setVisibility(lastDateUserVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThreadLastDateUser, lastMessageString);
            // The end margin follows the avatar: 12.0f when a last-post picture exists and the
            // avatar is shown, and 0 when it is hidden.
            BindingAdapters.setMarginEnd(this.tvThreadLastDateUser, dimenFloatThreadUserPictureLastPostNull12dimenFloat0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, threadTitle);
            // 0 and 8 are View.VISIBLE and View.GONE. An unread thread shows the marker, and a
            // read one removes it from the layout.
            this.unreadIndicator.setVisibility(unreadIndicatorVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
