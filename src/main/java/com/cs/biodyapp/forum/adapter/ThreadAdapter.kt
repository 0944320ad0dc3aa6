/*
 * Shows forum threads in a RecyclerView, optionally narrowed to threads carrying any selected
 * label. setThreadList stores the full list and reapplies the current filter. filterByLabel and
 * removeFilters switch the shown list between that full list and a filtered copy. addThread and
 * deleteThread edit the shown list and mirror the change into the full list when the two differ.
 * Each bound card opens its thread on click. On a long press by an admin, it reports a delete
 * request with the thread's id, adapter position and title.
 */
package com.cs.biodyapp.forum.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cs.biodyapp.R
import com.cs.biodyapp.collaboration.activity.GlobalActivity
import com.cs.biodyapp.forum.bean.ForumThread
import com.cs.biodyapp.forum.bean.Label
import com.cs.biodyapp.forum.bean.User
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.forum.thread.listener.OnDeleteThreadListener

class ThreadAdapter(private val globalActivity: GlobalActivity, private val onDeleteThreadListener: OnDeleteThreadListener) : RecyclerView.Adapter<ThreadViewHolder>() {

    /**
     * The full list is the caller's own instance as passed to setThreadList, kept without copying.
     */
    private var originalList: MutableList<ForumThread>? = null
    /**
     * The list actually displayed, either originalList itself or a filtered copy; null yields zero
     * items.
     */
    private var threadList: MutableList<ForumThread>? = null
    private var filterLabels: List<Label>? = null
    /**
     * A long press raises a delete request only when this user's isAdmin is true.
     */
    var me: User? = null

    // Keeps only the threads carrying at least one of the selected labels
    private fun doFilter() {
        threadList = if (filterLabels.isNullOrEmpty())
            originalList
        else {
            val labelsIds = filterLabels!!.map { it.id }
            // Unfiltered, threadList is originalList itself. Filtered, it is a separate copy, so
            // additions and removals are applied to both lists.
            originalList?.filter { thread ->
                thread.labels.any { labelsIds.contains(it.id) }
            }?.toMutableList()
        }
        notifyDataSetChanged()
    }

    fun addThread(threadCreated: ForumThread) {
        threadList?.let {
            // New threads go to position 0 and are shown even when they carry none of the active
            // filter labels.
            it.add(0, threadCreated)
            if (it !== originalList) originalList?.add(0, threadCreated)
            notifyItemInserted(0)
        }
    }

    fun deleteThread(position: Int) {
        threadList?.let {
            // position indexes the displayed list, so a filtered index 2 may be index 7 in the
            // full list; the full list instead drops the first element equal to the removed
            // thread.
            val removed = it.removeAt(position)
            if (it !== originalList) originalList?.remove(removed)
            notifyItemRemoved(position)
        }
    }

    fun filterByLabel(labels: List<Label>?) {
        filterLabels = labels
        doFilter()
    }

    override fun getItemCount(): Int {
        return threadList?.size ?: 0
    }

    fun removeFilters() {
        filterLabels = null
        // This has the same effect as filterByLabel(null), because doFilter also falls back to
        // originalList for a null filter.
        threadList = originalList
        notifyDataSetChanged()
    }

    fun setThreadList(threadList: MutableList<ForumThread>?) {
        originalList = threadList
        doFilter()
    }

    override fun onBindViewHolder(threadViewHolder: ThreadViewHolder, position: Int) {
        // With no list set, the holder is left unbound.
        val thread = threadList?.get(position) ?: return

        threadViewHolder.getBinding()?.let {
            it.thread = thread
            it.cardThread.setOnClickListener {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Navigate to thread ${thread.title}")
                globalActivity.forumGoToThread(thread)
            }

            it.cardThread.setOnLongClickListener {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Long click thread ${thread.title}")
                if (me?.isAdmin == true) {
                    // bindingAdapterPosition is read at press time, so it still points at this
                    // card after earlier insertions or removals shift items.
                    onDeleteThreadListener.onDeleteThread(
                        thread.id,
                        threadViewHolder.bindingAdapterPosition,
                        thread.title
                    )
                }
                // The long press is consumed only when the delete prompt is shown.
                me?.isAdmin == true
            }

            // Holders are recycled, so label views from a previously bound thread are cleared
            // before this thread's labels are added.
            it.labelsLL.removeAllViews()
            thread.labels.forEach { label ->
                val labelTV = TextView(globalActivity)
                labelTV.text = label.name
                labelTV.setBackgroundResource(R.drawable.label)
                // Padding and margins are given in raw pixels, not dp.
                labelTV.setPadding(16, 8, 16, 8)
                labelTV.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        globalActivity,
                        R.color.gray_text_label
                    )
                )

                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                lp.setMargins(0, 4, 16, 0)
                labelTV.layoutParams = lp

                it.labelsLL.addView(labelTV)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_thread, parent, false)

        return ThreadViewHolder(itemView)
    }
}
