/*
 * Shows a fixed list of twelve months, each with its localized short name, its share of totalVoted
 * as a percentage, and an on/off state from monthsEdit. Setting any public property replaces its
 * backing field and rebinds every row. Clicks are wired only when a listener is set, through
 * MonthClickHandler, which reports the position and refreshes that row.
 */
package com.cs.biodyapp.collaboration.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.R
import core.ui.adapter.click.listener.OnMonthClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ActionMonthAdapter(
        private var _months: List<Int?>? = null,
        private var _monthsEdit: List<Boolean?>? = null,
        private var _editMode: Boolean = false,
        private var _onClickListener: OnMonthClickListener? = null,
        private val totalVoted: Int
        )
    : RecyclerView.Adapter<MonthViewHolder>() {

    /**
     * Vote counts indexed by month 0 to 11; a null entry or a null list counts as zero.
     */
    var months: List<Int?>?
        get() = _months
        set(value) {
            _months = value
            notifyDataSetChanged()
        }

    var monthsEdit: List<Boolean?>?
        get() = _monthsEdit
        set(value) {
            _monthsEdit = value
            notifyDataSetChanged()
        }

    var editMode: Boolean
        get() = _editMode
        set(value) {
            _editMode = value
            notifyDataSetChanged()
        }

    var onClickListener: OnMonthClickListener?
        get() = _onClickListener
        set(value) {
            _onClickListener = value
            notifyDataSetChanged()
        }

    /**
     * The labels are built once. Setting the day to 1 first keeps each month switch from
     * overflowing: on the 31st, setting February would otherwise roll into March and repeat a
     * label.
     */
    private val monthsString = SimpleDateFormat("MMM", Locale.getDefault()).let { formatter ->
        Calendar.getInstance().let { calendar ->
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            (0..11).map {
                calendar.set(Calendar.MONTH, it)
                formatter.format(calendar.time)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int)
            : MonthViewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.collab_item_month, parent, false)
            .let {
                MonthViewHolder(it)
            }

    /**
     * Always twelve rows, so months and monthsEdit need twelve entries when they are non-null; get
     * on a shorter list throws.
     */
    override fun getItemCount(): Int = 12

    override fun onBindViewHolder(holder: MonthViewHolder,
                                  position: Int) {
        holder.binding.month = monthsString[position]
        // share of the votes for this month, in percent
        holder.binding.quantity = (_months?.get(position) ?: 0) * 100 /
                if(totalVoted > 0) totalVoted else 1
        holder.binding.monthView.monthOn = monthsEdit?.get(position) ?: false
        holder.binding.editMode = editMode
        // Holders are recycled, so the old listener is cleared first; otherwise a row bound while
        // onClickListener is null would keep a previous handler.
        holder.binding.root.setOnClickListener(null)
        onClickListener?.let { listener ->
            holder.binding.root.setOnClickListener(
                    MonthClickHandler(
                            listener,
                            this,
                            holder,
                            position
                    )
            )
        }
    }
}
