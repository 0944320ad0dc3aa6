/*
 * Shows a strip of SIZE consecutive days around a chosen date and lets the user pick one. The
 * strip starts START days before the selected date, and addDaysFrom rebuilds the list from
 * firstDate. nextNDays and prevNDays move firstDate by a whole window before rebuilding. A tap
 * moves the highlight, redraws the old and new rows and reports the day through the
 * DateSelectListener.
 */
package com.cs.biodyapp.usl.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cs.biodyapp.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.common.adapter.listener.DateSelectListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TodayDayAdapter(private var selected: Date, private val callback: DateSelectListener) : RecyclerView.Adapter<TodayDayViewHolder>()
{
    /**
     * Row of the highlighted day, found by addDaysFrom and kept so that a tap can redraw the
     * previous highlight.
     */
    private var posSelected: Int = 0
    private val days = mutableListOf<Date>()
    /**
     * If the selected date is the 10th, the window begins on the 8th and, with SIZE 5, runs to the
     * 12th.
     */
    private var firstDate: Calendar = Calendar.getInstance().apply { time = selected; add(Calendar.DATE, START) }

    init
    {
        addDaysFrom()
    }

    private fun addDaysFrom()
    {
        days.clear()
        val toDay = Calendar.getInstance().apply { time = selected }

        // Add SIZE days starting from the first date
        (firstDate.clone() as Calendar).let {
            (0 until SIZE).forEach { pos ->
                days.add(it.time)
                // Only the day of year is compared and the year is ignored; in the example above,
                // the 10th gives posSelected 2.
                if (it.get(Calendar.DAY_OF_YEAR) == toDay.get(Calendar.DAY_OF_YEAR)) posSelected = pos
                it.add(Calendar.DATE, 1)
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount() = days.size

    fun nextNDays()
    {
        firstDate.add(Calendar.DATE, SIZE)
        addDaysFrom()
    }

    fun prevNDays()
    {
        firstDate.add(Calendar.DATE, -SIZE)
        addDaysFrom()
    }

    override fun onBindViewHolder(holder: TodayDayViewHolder, position: Int)
    {
        val day = days[position]
        // Exact Date equality works because each listed day keeps the selected date's time of day,
        // since Calendar.add shifts only the date.
        holder.binding.selected = selected == day
        holder.binding.date = SimpleDateFormat("dd", Locale.getDefault()).format(day)
        holder.binding.dayInWeek = SimpleDateFormat("E", Locale.getDefault()).format(day)

        holder.binding.root.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Select a date from day view")
            selected = day
            // Both the new row and the old row are redrawn, and posSelected changes only after the
            // old row is notified.
            notifyItemChanged(position)
            notifyItemChanged(posSelected)
            posSelected = position
            callback.setDate(day)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayDayViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_small_day, parent, false)
        return TodayDayViewHolder(view)
    }

    companion object
    {
        const val START = -2
        const val SIZE = 5
    }
}
