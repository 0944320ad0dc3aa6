/*
 * Shows one dictionary entry as a collapsible list: row 0 is a header with the title and an arrow,
 * and rows 1..n are the entry's item strings while expanded. `isExpanded` is the only state. The
 * header click flips it, and its observer tells RecyclerView which rows appeared or vanished.
 * Because the observer runs after the value is stored, getItemCount already returns the new count
 * when those notifications fire. The view type picks the holder subclass, and onBindViewHolder
 * branches on that subclass.
 */
package com.cs.biodyapp.usl.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.cs.biodyapp.R
import com.cs.biodyapp.model.DictionaryEntry

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fr.pelvelio.biodyapppremium.databinding.DictionaryGroupBinding
import fr.pelvelio.biodyapppremium.databinding.DictionaryItemBinding

import kotlin.properties.Delegates

class ExpandableRecyclerAdapter(private val dictionaryEntry: DictionaryEntry) : RecyclerView.Adapter<ExpandableRecyclerAdapter.DictionaryViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_HEADER = 2
        /**
         * Rotations applied to the header's arrow image: 90 degrees when expanded, -90 when
         * collapsed.
         */
        private const val IC_EXPANDED_ROTATION_DEG = 90f
        private const val IC_COLLAPSED_ROTATION_DEG = -90f
    }

    // Toggling inserts or removes the item rows below the header and refreshes the header itself
    private var isExpanded: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            // Items start at position 1 because the header holds 0; with 3 items, positions 1–3
            // are inserted and the count goes from 1 to 4.
            notifyItemRangeInserted(1, dictionaryEntry.items.size)
            // The header is rebound so its arrow rotation follows the new state.
            notifyItemChanged(0)
        } else {
            notifyItemRangeRemoved(1, dictionaryEntry.items.size)
            notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int {
        return if (isExpanded) {
            dictionaryEntry.items.size + 1
        } else {
            1
        }
    }

    /**
     * Position 0 is always the header, whether or not the entry is expanded.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_HEADER
        } else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: DictionaryViewHolder, position: Int) {
        if (holder is DictionaryViewHolder.DictionaryItemViewHolder) {
            // Subtracting 1 skips the header, so position 1 maps to items[0].
            holder.bindContent(dictionaryEntry.items[position - 1])
            holder.binding.executePendingBindings()
        } else if (holder is DictionaryViewHolder.DictionaryGroupViewHolder) {
            holder.bindHeader(dictionaryEntry.title, isExpanded, onHeaderClickListener)
            holder.binding.executePendingBindings()
        }
    }

    /**
     * One listener instance is reused by every header bind; each click flips `isExpanded`, which
     * triggers the notifications above.
     */
    private val onHeaderClickListener = View.OnClickListener {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Toggle expanded header (dictionary)")
        isExpanded = !isExpanded
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DictionaryViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val holder: DictionaryViewHolder
        // Any view type other than VIEW_TYPE_ITEM gets the header layout.
        if (viewType == VIEW_TYPE_ITEM) {
            val view = inflater.inflate(R.layout.dictionary_item, parent, false)
            holder = DictionaryViewHolder.DictionaryItemViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.dictionary_group, parent, false)
            holder = DictionaryViewHolder.DictionaryGroupViewHolder(view)
        }
        return holder
    }


    /**
     * Being sealed limits the subclasses to the two declared here, which are the two cases
     * onBindViewHolder checks.
     */
    sealed class DictionaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class DictionaryItemViewHolder(itemView: View) : DictionaryViewHolder(itemView) {
            /**
             * The binding is created once per holder; the !! throws if the inflated view carries
             * no binding.
             */
            private val itemBinding = DataBindingUtil.bind<DictionaryItemBinding>(itemView)!!

            val binding: DictionaryItemBinding
                get() = itemBinding

            fun bindContent(content: String) {
                itemBinding.content = content
            }
        }

        class DictionaryGroupViewHolder(itemView: View) : DictionaryViewHolder(itemView) {
            private val groupBinding = DataBindingUtil.bind<DictionaryGroupBinding>(itemView)!!

            val binding: DictionaryGroupBinding
                get() = groupBinding

            /**
             * Rebinding sets the listener again each time, so a recycled header never keeps a
             * stale one.
             */
            fun bindHeader(title: String, expanded: Boolean, onHeaderClickListener: View.OnClickListener) {
                groupBinding.content = title
                groupBinding.root.setOnClickListener(onHeaderClickListener)
                groupBinding.imgExpanded.rotation = if (expanded) IC_EXPANDED_ROTATION_DEG else IC_COLLAPSED_ROTATION_DEG
            }
        }
    }
}
