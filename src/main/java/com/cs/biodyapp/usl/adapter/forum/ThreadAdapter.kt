/*
 * Lists forum threads and can filter them by label. originalList holds the full list passed to
 * setThreadList. threadList is the displayed copy, rebuilt by doFilter from originalList and
 * filterLabels. Until a non-null list arrives, threadList stays null, so the item count is 0 and
 * addThread and deleteThread do nothing. Tapping a card selects the thread in ForumViewModel. A
 * long press by an admin hands the thread id, its displayed position and its title to
 * ThreadDeleteCallback, and that position is the index deleteThread takes.
 */
package com.cs.biodyapp.usl.adapter.forum

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import callback.ThreadDeleteCallback
import app.forum.ThreadViewHolder

import com.cs.biodyapp.R
import com.cs.biodyapp.model.dto.auth.User
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.model.forum.Label
import com.cs.biodyapp.viewmodel.ForumViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso

class ThreadAdapter(private val context: Context, private val forumViewModel: ForumViewModel, private val onDeleteThreadListener: ThreadDeleteCallback) :
    RecyclerView.Adapter<ThreadViewHolder>() {

    var me: User? = null
    private var filterLabels : List<Label>? = null
    private var originalList : List<ForumThread>? = null
    private var  threadList : MutableList<ForumThread>? = null

    /**
     * The thread is added only to the displayed list, not to originalList, so the next doFilter or
     * removeFilters rebuilds the list without it.
     */
    fun addThread(threadCreated: ForumThread) {
        threadList?.let {
            it.add(0, threadCreated)
            notifyItemInserted(0)
        }
    }

    /**
     * i is an index in the displayed, filtered list. The thread also leaves originalList, so a
     * later filter change does not bring it back.
     */
    fun deleteThread(i: Int) {
        threadList?.let {
            // removeAt returns the removed thread, and minus builds a new originalList without the
            // first element equal to it.
            originalList = originalList?.minus(it.removeAt(i))
            notifyItemRemoved(i)
        }
    }

    fun filterByLabel(labels: List<Label>?) {
        filterLabels = labels
        doFilter()
    }

    /**
     * A thread is kept if any of its labels has an id in the filter. For example, filter ids [1,
     * 3] and thread label ids [2, 3] keep the thread. A null or empty filter shows every thread.
     */
    private fun doFilter() {
        val labels = filterLabels

        threadList = when {
            labels == null || labels.isEmpty() -> originalList?.toMutableList()
            else -> {
                val labelIds = labels.map { it.id }
                originalList?.filter { it.labels.any { l -> labelIds.contains(l.id) } }?.toMutableList()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * This has the same effect as filterByLabel(null): the filter is cleared and a fresh copy of
     * the full list is shown.
     */
    fun removeFilters() {
        filterLabels = null
        threadList = originalList?.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * The current label filter stays in force for the new list.
     */
    fun setThreadList(threads: List<ForumThread>?) {
        originalList = threads
        doFilter()
    }

    override fun getItemCount() =  threadList?.size ?: 0

    override fun onBindViewHolder(threadViewHolder: ThreadViewHolder, i: Int) {
        // A position without a thread, or a holder without a binding, leaves the row unbound.
        threadList?.get(i)?.let { thread ->
            threadViewHolder.getBinding()?.let { binding ->
                binding.thread = thread
                binding.cardThread.setOnClickListener {
                    FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Navigate to thread " + thread.title)
                    forumViewModel.selectThread(thread)
                }
                binding.cardThread.setOnLongClickListener {
                    FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Long click thread " + thread.title)
                    if (me?.isAdmin == true) {
                        onDeleteThreadListener.onDelete(
                            thread.id,
                            threadViewHolder.bindingAdapterPosition,
                            thread.title
                        )
                    }
                    // The long press is consumed only for admins; for everyone else it returns
                    // false.
                    me?.isAdmin == true
                }
                // The last-post avatar is loaded only when its URL is non-null.
                thread.userPictureLastPost?.let { userPictureLastPost ->
                    Picasso.with(context)
                        .load(userPictureLastPost)
                        .placeholder(R.drawable.ic_sync)
                        .error(R.drawable.ic_image_error)
                        .into(binding.imgAvatar)
                }
                // Holders are recycled, so the label views from the previously bound thread are
                // cleared before new ones are added.
                binding.labelsLL.removeAllViews();
                for (label in thread.labels) {
                    val tvLabel = TextView(context)
                    tvLabel.text = label.name
                    tvLabel.setBackgroundResource(R.drawable.label)
                    // The padding and margin values are raw pixels, not dp.
                    tvLabel.setPadding(16, 8, 16, 8) // Marge intérieure du label
                    tvLabel.setTextColor(ContextCompat.getColor(context, R.color.gray_text_label))

                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    params.setMargins(0, 4, 16, 0) // Espace entre les labels
                    tvLabel.layoutParams = params

                    binding.labelsLL.addView(tvLabel)
                }
                // Pending bindings run at once so that the row shows this thread's data in the
                // same frame.
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_thread, parent, false)
        return ThreadViewHolder(view)
    }
}
