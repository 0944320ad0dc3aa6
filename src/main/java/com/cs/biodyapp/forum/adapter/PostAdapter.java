/*
 * Renders the posts of a forum thread, using one layout for the signed-in user's own posts and
 * another, with an initials or picture avatar, for everyone else's. Tapping a message toggles its
 * date, and a long press selects it and starts a contextual action mode on the toolbar; both
 * redraw through partial-update payloads instead of a full rebind. Only one post is selected at a
 * time: selecting one deselects the others. The selected post, its position and the running action
 * modes are kept on the PostsFragment. Two Picasso instances, built on first need, load post
 * pictures and avatars.
 */
package com.cs.biodyapp.forum.adapter;

import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.forum.bean.Post;
import com.cs.biodyapp.forum.bean.User;
import com.cs.biodyapp.forum.bean.UserStatus;
import com.cs.biodyapp.usl.fragment.PostsFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fr.pelvelio.biodyapppremium.databinding.ItemPostBinding;
import fr.pelvelio.biodyapppremium.databinding.PostTheirsBinding;

import modules.app.ui.actionmode.PostActionModeCallback;
import modules.avatar.drawable.InitialDrawable;
import modules.avatar.drawable.util.AvatarColorGenerator;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
    /**
     * A selection payload is KEY_SELECTED followed by "0" or "1"; the payload bind strips the
     * prefix to read the state.
     */
    public static final String KEY_SELECTED_UNSELECTED = "SELECTED0";
    public static final String KEY_SELECTED_SELECTED = "SELECTED1";
    private static final String TAG = "PostAdapter";
    private static final String KEY_SELECTED = "SELECTED";
    private static final int VIEW_TYPE_MINE = 1;
    private static final int VIEW_TYPE_THEIRS = 2;
    private final AvatarColorGenerator generator = AvatarColorGenerator.DEFAULT;
    private final PostsFragment fragment;
    /**
     * Both callbacks wrap the same fragment and adapter and differ only in the UserStatus they are
     * built with.
     */
    private final ActionMode.Callback callbackMine;
    private final PostActionModeCallback callbackTheirs;
    private final Toolbar toolbar;
    private List<Post> postList;
    private User me;
    private Picasso picturePicasso;
    private Picasso avatarPicasso;

    public PostAdapter(PostsFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.callbackMine = new PostActionModeCallback(fragment, this, UserStatus.MINE);
        this.callbackTheirs = new PostActionModeCallback(fragment, this, UserStatus.THEIRS);
        this.toolbar = toolbar;
    }

    public List<Post> getPostList() {
        return postList;
    }

    /**
     * Inserts at index 0, so the newest post comes first, and creates the list if needed; it does
     * not notify the adapter, so rows redraw only on a later notify.
     */
    public void appendPost(Post post) {
        if (postList == null)
            postList = new ArrayList<>();
        postList.add(0, post);
    }

    @Override
    public int getItemCount() {
        return postList == null ? 0 : postList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Post p = postList.get(position);
        // A post counts as mine only when me and its user name are set and equal the post author's
        // name; until setMe runs, every post uses the theirs layout.
        return (me != null) && (me.getUser_name() != null) && (me.getUser_name().equals(p.getUser().getUser_name())) ? VIEW_TYPE_MINE : VIEW_TYPE_THEIRS;
    }

    public void setMe(User me) {
        this.me = me;
        // Full rebind so every row's view type is computed again for the new user.
        notifyDataSetChanged();
    }

    public void setPostList(List<Post> postList) {
        this.postList = postList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MINE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
            return new MineViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_theirs, parent, false);
            return new TheirsViewHolder(v);
        }
    }

    /**
     * Applies partial updates: the post date visibility after it's been clicked, or the selection state
     *
     * @param holder   the holder contains the post
     * @param position holder position
     * @param payloads the partial update payloads
     */
    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is applied. A Boolean comes from toggleDate and sets the date's
        // visibility; a String such as "SELECTED1" leaves "1" after the prefix and switches to the
        // selected background.
        if (!payloads.isEmpty()) {
            Object o = payloads.get(0);
            if (o instanceof Boolean) {
                Boolean isDateDisplayed = (Boolean) o;
                if (holder instanceof MineViewHolder) {
                    ((MineViewHolder) holder).binding.tvDatePost.setVisibility(isDateDisplayed ? View.VISIBLE : View.GONE);
                } else {
                    ((TheirsViewHolder) holder).binding.tvDatePost.setVisibility(isDateDisplayed ? View.VISIBLE : View.GONE);
                }
            } else if (o instanceof String) {
                String payload = (String) o;
                if (payload.startsWith(KEY_SELECTED)) {
                    String tmp = payload.substring(KEY_SELECTED.length());
                    if (holder instanceof MineViewHolder) {
                        ((MineViewHolder) holder).binding.messageBody.setBackgroundResource("1".equals(tmp) ? R.drawable.my_message_selected : R.drawable.my_message);
                    } else {
                        if ("1".equals(tmp)) {
                            ((TheirsViewHolder) holder).binding.messageBody.setBackgroundResource(R.drawable.their_message_selected);
                            ((TheirsViewHolder) holder).binding.messageBody.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.almost_white));
                        } else {
                            ((TheirsViewHolder) holder).binding.messageBody.setBackgroundResource(R.drawable.their_message);
                            ((TheirsViewHolder) holder).binding.messageBody.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_gray));
                        }
                    }
                }
            }
        } else {
            // No payloads means a full bind; the superclass forwards to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Starts the action mode matching the post owner and toggles the selection of the post
     *
     * @param holder the holder contains the post to interact with
     * @param v      the view
     * @return true if the interaction started
     */
    private boolean toggleSelection(PostViewHolder holder, View v) {
        // Admins get the own-post action mode for any post. A mode starts only if none of that
        // kind is running, and starting one finishes the other kind, so at most one runs.
        if (holder instanceof MineViewHolder || (fragment.getMe() != null && fragment.getMe().isAdmin())) {
            if (fragment.getActionModeMine() == null) {
                fragment.setActionModeMine(toolbar.startActionMode(callbackMine));
                if (fragment.getActionModeTheirs() != null) {
                    fragment.getActionModeTheirs().finish();
                }
            }
        } else {
            if (fragment.getActionModeTheirs() == null) {
                fragment.setActionModeTheirs(toolbar.startActionMode(callbackTheirs));
                if (fragment.getActionModeMine() != null) {
                    fragment.getActionModeMine().finish();
                }
            }
        }

        // A true result is treated as the post now being selected.
        if (holder.getPost().toggleSelected()) {
            fragment.setSelectedPost(holder.getPost(), holder.getBindingAdapterPosition());

            // Deselect others selected ones
            for (int i = 0; i < getPostList().size(); i++) {
                // Posts are matched by id, and only those still selected are redrawn with the
                // unselected payload.
                if (getPostList().get(i).getId() != holder.getPost().getId()) {
                    if (getPostList().get(i).isSelected()) {
                        getPostList().get(i).setSelected(false);
                        notifyItemChanged(i, PostAdapter.KEY_SELECTED_UNSELECTED);
                    }
                }
            }
        } else {
            // -1 marks that no position is selected.
            fragment.setSelectedPost(null, -1);

            // Deselecting finishes whichever action mode is running.
            ActionMode mode = fragment.getActionModeMine();
            if (mode != null) {
                mode.finish();
            }
            ActionMode modeTheirs = fragment.getActionModeTheirs();
            if (modeTheirs != null) {
                modeTheirs.finish();
            }
        }
        // The long-pressed row is redrawn with its final state in either branch; returning true
        // consumes the long press, so no click follows it.
        notifyItemChanged(holder.getBindingAdapterPosition(), holder.getPost().isSelected() ? KEY_SELECTED_SELECTED : KEY_SELECTED_UNSELECTED);
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        // Reads the post at the holder's adapter position rather than at the position argument.
        Post post = getPostList().get(holder.getBindingAdapterPosition());
        holder.bindPost(post);
        TextView messageView = holder.getMessageView();
        // The holder itself is the click listener, so a tap calls its onClick and toggles the
        // date.
        messageView.setOnClickListener(holder);

        if (post.getPictureUrl() != null) {
            // A Picasso instance is built once and reused for posts with a picture. Load failures
            // only print a stack trace.
            if (picturePicasso == null) {
                Picasso.Builder builder = new Picasso.Builder(fragment.requireContext());
                builder.listener((picasso, uri, exception) -> exception.printStackTrace());
                picturePicasso = builder.build();
            }

            RequestCreator requestCreator = picturePicasso.load(post.getPictureUrl());
            requestCreator.placeholder(R.drawable.circle);
            requestCreator.error(R.drawable.circle);

            ImageView imageView = holder.getImageView();
            // Placeholder and error both use the circle drawable, so a failed load still leaves a
            // shape in place.
            requestCreator.into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled holder may still show a picture from an earlier
            // post.
            holder.getImageView().setVisibility(View.GONE);
        }

        if (holder instanceof TheirsViewHolder) {
            TheirsViewHolder t = (TheirsViewHolder) holder;

            // The initial is the name's first character, for example "g" for "gardener", or "O"
            // when the name is null or empty.
            String userInitial = (post.getUser().getUser_name() != null) && !post.getUser().getUser_name().isEmpty() ? String.valueOf(post.getUser().getUser_name().charAt(0)) : "O";

            String userName = post.getUser().getUser_name();
            // The color is keyed on the user name, so an author gets the same color on every post;
            // a null name is keyed as an empty string.
            InitialDrawable color = InitialDrawable.builder().build(userInitial, generator.colorForKey(userName == null ? "" : userName));
            t.binding.avatar.setImageDrawable(color);

            // Might be the poster picture
            if (post.getUser().getPictureUrl() != null) {
                if (avatarPicasso == null) {
                    Picasso.Builder builder = new Picasso.Builder(fragment.requireContext());
                    builder.listener((picasso, uri, exception) -> Log.e(TAG, "Error loading image: " + exception.getMessage() + " from uri " + uri, exception));
                    avatarPicasso = builder.build();
                }

                RequestCreator requestCreator = avatarPicasso.load(post.getUser().getPictureUrl());
                // The initials drawable doubles as placeholder and error image, so the avatar
                // falls back to initials if the picture cannot load.
                requestCreator.placeholder(color);
                requestCreator.error(color);

                requestCreator.into(t.binding.avatar);
            }
        }
        // Set again on each bind so that, on a recycled holder, a long press acts on that holder
        // and its current post.
        holder.getMessageView().setOnLongClickListener(v -> toggleSelection(holder, v));
    }

    /**
     * Base for both layouts: subclasses expose their binding's views and post so the adapter can
     * treat all rows alike, and onClick flips the post's date wherever the holder is registered as
     * a click listener.
     */
    static abstract class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            // The Crashlytics key last_UI_action keeps the latest UI action for crash reports.
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Hide/show date for post");
            toggleDate();
        }

        abstract ImageView getImageView();

        abstract TextView getMessageView();

        public abstract Post getPost();

        abstract void bindPost(Post post);

        abstract void toggleDate();
    }

    /**
     * An inner class rather than a static one, so toggleDate can call the enclosing adapter's
     * notifyItemChanged.
     */
    class TheirsViewHolder extends PostViewHolder {
        @NonNull
        private final PostTheirsBinding binding;

        public TheirsViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = PostTheirsBinding.bind(itemView);
        }

        @Override
        ImageView getImageView() {
            return binding.image;
        }

        @Override
        TextView getMessageView() {
            return binding.messageBody;
        }

        @Override
        public Post getPost() {
            return binding.getPost();
        }

        @Override
        void bindPost(Post post) {
            binding.setPost(post);
        }

        @Override
        void toggleDate() {
            binding.getPost().toggleDateDisplayed();
            // The new Boolean flag is sent as the payload, so the payload bind only changes
            // tvDatePost's visibility instead of rebinding the row.
            notifyItemChanged(k(), binding.getPost().isDateDisplayed());
        }
    }

    class MineViewHolder extends PostViewHolder {
        @NonNull
        private final ItemPostBinding binding;

        public MineViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPostBinding.bind(itemView);
        }

        @Override
        ImageView getImageView() {
            return binding.image;
        }

        @Override
        TextView getMessageView() {
            return binding.messageBody;
        }

        @Override
        public Post getPost() {
            return binding.getPost();
        }

        @Override
        void bindPost(Post post) {
            binding.setPost(post);
        }

        @Override
        void toggleDate() {
            binding.getPost().toggleDateDisplayed();
            // As in the theirs holder, the Boolean payload updates only the visibility of the
            // date.
            notifyItemChanged(k(), binding.getPost().isDateDisplayed());
        }
    }
}
