/*
 * Shows twelve month cells, one for each calendar month, each with a vote percentage and an on/off
 * state for edit mode. Vote counts and edit states arrive through months and monthsEdit. Every
 * property setter redraws all cells. When a MonthClickListener is set, a tap passes the month
 * index to it and redraws only that cell.
 */
package com.cs.biodyapp.usl.adapter.collaboration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.cs.biodyapp.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.common.adapter.listener.MonthClickListener

import fr.pelvelio.biodyapppremium.databinding.CollabItemMonthBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ActionMonthAdapter(
        private var _months: List<Int>? = null,
        private var _monthsEdit: List<Boolean>? = null,
        private var _editMode: Boolean = false,
        private var _onClickListener: MonthClickListener? = null,
        private val totalVoted: Int) : RecyclerView.Adapter<ActionMonthAdapter.MonthViewHolder>()
{

    /**
     * Abbreviated month names in the default locale are built once. Setting the day to 1 first
     * stops a date such as the 31st from rolling into the next month when the month is changed.
     */
    private val monthsString = mutableListOf<String>().apply {
        val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
        val cal = Calendar.getInstance().apply { set(Calendar.DATE, 1) }
        (0..11).forEach { m ->
            cal[Calendar.MONTH] = m
            add(monthFormat.format(cal.time))
        }
    }

    override fun getItemCount() = 12

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int)
    {
        holder.binding.month = monthsString[position]
        // Integer percentage of totalVoted: 3 votes out of 12 gives 25. A null list counts as 0,
        // and a total of zero divides by 1 to avoid dividing by zero. A non-null list needs
        // entries for positions 0 to 11.
        holder.binding.quantity = (((months?.get(position) ?: 0) * 100) / if (totalVoted > 0) totalVoted else 1)
        holder.binding.monthView.monthOn = monthsEdit?.get(position) ?: false
        holder.binding.editMode = editMode
        onClickListener?.let { listener ->
            holder.binding.root.setOnClickListener {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Clicked on month (collab actions)")
                listener.setOnClick(position)
                // Rebinds the cell so it reads its values again after the listener has run.
                notifyItemChanged(position)
            }
        } ?: holder.binding.root.setOnClickListener(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.collab_item_month, parent, false)
        return MonthViewHolder(view)
    }

    inner class MonthViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! throws if the inflated layout has no data binding.
         */
        val binding: CollabItemMonthBinding = DataBindingUtil.bind<CollabItemMonthBinding>(v)!!
    }

    var months: List<Int>?
        get() = _months
        set(value)
        {
            _months = value
            notifyDataSetChanged()
        }

    var monthsEdit: List<Boolean>?
        get() = _monthsEdit
        set(value)
        {
            _monthsEdit = value
            notifyDataSetChanged()
        }

    var editMode: Boolean
        get() = _editMode
        set(value)
        {
            _editMode = value
            notifyDataSetChanged()
        }

    var onClickListener: MonthClickListener?
        get() = _onClickListener
        set(value)
        {
            _onClickListener = value
            notifyDataSetChanged()
        }

}
