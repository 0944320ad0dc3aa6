/*
 * Shows forum posts in a RecyclerView with two row layouts: one for posts whose user name matches
 * the current user, and one for all other posts. A full bind does the following: it sets the
 * data-binding variables, loads the post picture and the avatar, wires a click that toggles the
 * date, and wires a long click that opens a contextual action mode and toggles selection in
 * ForumViewModel. The holders and the long click call notifyItemChanged with a payload. A Boolean
 * payload controls date visibility, and a SELECTED string controls selection styling. The
 * three-argument onBindViewHolder applies these payloads without a full rebind.
 */
package com.cs.biodyapp.usl.adapter.forum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.util.ColorGenerator

import com.cs.biodyapp.R
import com.cs.biodyapp.model.dto.auth.User
import com.cs.biodyapp.model.forum.Post
import com.cs.biodyapp.usl.fragment.PostsFragment
import com.cs.biodyapp.viewmodel.ForumViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso

import fr.pelvelio.biodyapppremium.databinding.ItemPostBinding
import fr.pelvelio.biodyapppremium.databinding.PostTheirsBinding

import com.amulyakhare.textdrawable.TextDrawable

class PostAdapter : RecyclerView.Adapter<PostAdapter.PostViewHolder> {

    private val fragment: PostsFragment
    private val context: Context
    private var me: User? = null
    private var picasso: Picasso? = null
    /**
     * Assigning a new list redraws every row. Among the methods here, only appendPost changes the
     * list in place and sends a matching notification.
     */
    var postList: MutableList<Post> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    val forumViewModel: ForumViewModel
    val onContextTheirs: () -> Unit
    val onContextMine:() -> Unit

    constructor(fragment: PostsFragment,  context: Context, onContextMine: () -> Unit, onContextTheirs: () -> Unit, forumViewModel: ForumViewModel) {
        this.fragment = fragment
        this.context = context
        this.forumViewModel = forumViewModel
        this.onContextTheirs = onContextTheirs
        this.onContextMine = onContextMine
    }

    /**
     * The view type depends on me, so every row is rebound so that it picks its layout again.
     */
    fun setMe(me: User?) {
        this.me = me
        notifyDataSetChanged()
    }

    /**
     * New posts go on top, at index 0.
     */
    fun appendPost(post: Post) {
        postList.add(0, post)
        notifyItemInserted(0)
    }

    override fun getItemCount(): Int {
        return postList.size
    }

    /**
     * A post counts as mine only when me is set, has a non-null name, and that name equals the
     * post author's name. The match is by name, so with me null every post uses the theirs layout.
     */
    override fun getItemViewType(position: Int): Int {
        val user = postList[position].user
        return if (me != null && me!!.name != null && me!!.name == user.name) VIEW_TYPE_MINE else VIEW_TYPE_THEIRS
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {

        val post = postList[holder.bindingAdapterPosition]
        holder.bindPost(post)
        holder.bindViewModel(forumViewModel)

        // The lifecycle owner is set now, but executePendingBindings is deferred to the end of the
        // method, after the listeners and images are in place. The when is exhaustive because
        // PostViewHolder is sealed.
        val pending: () -> Unit =
            when(holder) {
                is MineViewHolder -> {
                    holder.binding.lifecycleOwner = fragment.viewLifecycleOwner
                    { holder.binding.executePendingBindings() }
                }

                is TheirsViewHolder -> {
                    holder.binding.lifecycleOwner = fragment.viewLifecycleOwner
                    { holder.binding.executePendingBindings() }
                }
            }

        // click on message to show date
        holder.messageBody.setOnClickListener(holder)

        // The first bind with a picture builds one Picasso instance, reused afterwards, so load
        // failures reach this listener and print their stack trace.
        if (post.pictureUrl != null) {
            val pictureListener = Picasso.Listener { _, _, exception ->
                exception.printStackTrace()
            }

            val picassoBuilder = picasso ?: Picasso.Builder(context)
                .listener(pictureListener)
                .build().also { picasso = it }
            picassoBuilder.load(post.pictureUrl).placeholder(R.drawable.ic_sync).error(R.drawable.ic_image_error).into(holder.image)
            holder.image.visibility = View.VISIBLE
            holder.image.setOnClickListener(holder)
        } else {
            holder.image.visibility = View.GONE
        }
        // The avatar fallback letter is the first character of the author name, or "A" when the
        // name is null or blank. For example, "marie" gives "m".
        var letter =
            if (post.user.name != null && !post.user.name!!.isBlank()) post.user.name!![0].toString() else "A"
        // The background color is derived from the name, with an empty string used when it is
        // null, so the same author always gets the same color.
        val drawable = TextDrawable.builder()
            .build(letter, generator.getColor(post.user.name ?: ""))
        // Avatars go through Picasso.with rather than the adapter's own instance, so avatar load
        // failures do not reach the listener above.
        if (post.user.pictureUrl != null) {
            Picasso.with(context)
                .load(post.user.pictureUrl)
                .placeholder(drawable)
                .error(drawable)
                .into(holder.avatar)
        } else {
            holder.avatar.setImageDrawable(drawable)
        }

        // The mine action mode opens for the user's own posts, and for any post when the
        // fragment's user is an admin. A mode opens only if it is not already running, and opening
        // one finishes the other.
        holder.messageBody.setOnLongClickListener {
            if ( holder is MineViewHolder || (fragment.me?.isAdmin == true)) {
                if (fragment.actionModeMine == null) {
                    onContextMine()
                    fragment.actionModeTheirs?.finish()
                }
            } else {
                if (fragment.actionModeTheirs == null) {
                    onContextTheirs()
                    fragment.actionModeMine?.finish()
                }
            }
            // A deselection finishes whichever action mode is running.
            val toggleSelected = forumViewModel.toggleSelected(holder.post)
            if (!toggleSelected) {
                fragment.actionModeMine?.finish()
                fragment.actionModeTheirs?.finish()
            }
            // The string payload makes the partial bind restyle only the message bubble.
            notifyItemChanged(holder.bindingAdapterPosition, if (toggleSelected) KEY_SELECTED_SELECTED else KEY_SELECTED_UNSELECTED)
            // Returning true consumes the long press, so the click listener that toggles the date
            // does not also fire.
            true
        }
        pending()
    }

    /**
     * Only the first payload is examined: a Boolean sets date visibility, and a string starting
     * with SELECTED sets the selection style. Any other payload type changes nothing. An empty
     * payload list falls through to super, which performs the full two-argument bind.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads[0] is Boolean) {
                when (holder) {
                    is MineViewHolder -> {
                        holder.binding.tvDatePost.visibility =
                            if (payloads[0] as Boolean) View.VISIBLE else View.GONE
                        holder.binding.executePendingBindings()
                    }
                    is TheirsViewHolder -> {
                        holder.binding.tvDatePost.visibility =
                            if (payloads[0] as Boolean) View.VISIBLE else View.GONE
                        holder.binding.executePendingBindings()
                    }
                }

            } else if (payloads[0] is String && (payloads[0] as String).startsWith(
                    KEY_SELECTED
                )
            ) {
                // Only an exact "SELECTED1" means selected; "SELECTED0" means unselected.
                val selected = (payloads[0] as String) == KEY_SELECTED_SELECTED
                when (holder) {
                    is MineViewHolder -> {
                        holder.binding.messageBody.setBackgroundResource(if (selected) R.drawable.my_message_selected else R.drawable.my_message)
                        holder.binding.executePendingBindings()
                    }
                    is TheirsViewHolder -> {
                        // Other users' bubbles also switch text color, almost_white on the
                        // selected background and dark_gray otherwise.
                        if (selected) {
                            holder.binding.messageBody.setBackgroundResource(R.drawable.their_message_selected)
                            holder.binding.messageBody.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.almost_white
                                )
                            )
                        } else {
                            holder.binding.messageBody.setBackgroundResource(R.drawable.their_message)
                            holder.binding.messageBody.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.dark_gray
                                )
                            )
                        }
                        holder.binding.executePendingBindings()
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Any view type other than VIEW_TYPE_MINE inflates the theirs layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {

        return if (viewType == VIEW_TYPE_MINE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_post, parent, false)
            MineViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.post_theirs, parent, false)
            TheirsViewHolder(view)
        }
    }

    /**
     * The base holder declares the accessors that both layouts share and acts as the click
     * listener for the message and the picture, toggling the date.
     */
    sealed class PostViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        abstract val image: ImageView
        abstract val avatar: ShapeableImageView
        abstract val messageBody: TextView
        abstract val post: Post

        abstract fun bindPost(post: Post)
        abstract fun bindViewModel(forumViewModel: ForumViewModel?)

        abstract fun toggleDate()

        override fun onClick(view: View) {
            // A custom key is recorded for crash reports before the toggle runs.
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Hide/show date for post")
            toggleDate()
        }
    }

    inner class MineViewHolder(view: View) : PostViewHolder(view) {

        val binding: ItemPostBinding = ItemPostBinding.bind(view)

        override val image: ImageView
            get() = binding.image

        override val avatar: ShapeableImageView
            get() = binding.avatar

        /**
         * This getter asserts non-null, so it is valid only after bindPost has run for this
         * holder.
         */
        override val post: Post
            get() = binding.post!!

        override val messageBody: TextView
            get() = binding.messageBody

        override fun bindPost(post: Post) {
            binding.post = post
        }

        override fun bindViewModel(forumViewModel: ForumViewModel?) {
            binding.viewModel = forumViewModel
        }

        /**
         * The date flag is flipped on the post itself, and the new value is then sent as a Boolean
         * payload, which the partial bind turns into date visibility.
         */
        override fun toggleDate() {
            post.toggleDateDisplayed()
            notifyItemChanged(bindingAdapterPosition, post.isDateDisplayed)
        }

    }
    inner class TheirsViewHolder(view: View) : PostViewHolder(view) {

        val binding: PostTheirsBinding = PostTheirsBinding.bind(view)

        override val image: ImageView
            get() = binding.image

        override val avatar: ShapeableImageView
            get() = binding.avatar

        override val post: Post
            get() = binding.post!!

        override val messageBody: TextView
            get() = binding.messageBody

        override fun bindPost(post: Post) {
            binding.post = post
        }

        override fun bindViewModel(forumViewModel: ForumViewModel?) {
            binding.viewModel = forumViewModel
        }

        override fun toggleDate() {
            post.toggleDateDisplayed()
            notifyItemChanged(bindingAdapterPosition, post.isDateDisplayed)
        }
    }

    companion object {
        private const val KEY_SELECTED = "SELECTED"
        /**
         * The payload keys share the KEY_SELECTED prefix, and the trailing 1 or 0 encodes the
         * selection state.
         */
        const val KEY_SELECTED_SELECTED = "SELECTED1"
        const val KEY_SELECTED_UNSELECTED = "SELECTED0"

        private const val VIEW_TYPE_MINE = 1
        private const val VIEW_TYPE_THEIRS = 2

        private const val TAG = "PostAdapter"

    }

    /**
     * ColorGenerator.DEFAULT supplies the palette for the avatar fallback colors.
     */
    private val generator = ColorGenerator.DEFAULT
}
