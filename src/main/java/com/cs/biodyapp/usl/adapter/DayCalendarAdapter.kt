/*
 * Shows a strip of five consecutive days in a RecyclerView, starting two days before the given
 * date, and lets the user pick one. `calendar` holds the first day of the visible window. The
 * paging methods move it by five days and rebuild `dates`, which binding reads by position. A
 * click records the chosen Date, rebinds the old and new rows, and passes the date to the
 * listener.
 */
package com.cs.biodyapp.usl.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callback.DateSelectListener

import com.cs.biodyapp.R

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DayCalendarAdapter(selected: Date, private val callback: DateSelectListener) : RecyclerView.Adapter<DaySmallViewHolder>() {
    companion object {
    }

    private var selectedDate: Date = selected
    private val dates: MutableList<Date> = ArrayList()

    /**
     * First day of the visible window; populateDates reads it only through a clone.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Index in `dates` of the highlighted row, kept so a click can rebind the row that loses its
     * highlight.
     */
    private var selectedPosition = 0

    init {
        // The selected day is shown in the middle of the five visible days
        calendar.time = selectedDate
        calendar.add(Calendar.DATE, -2)
        populateDates()
    }

    private fun populateDates() {
        dates.clear()
        val todayCalender = Calendar.getInstance()
        todayCalender.time = selectedDate
        // Cloning lets the loop step through five days while `calendar` stays on the first day.
        val dayCalendar = calendar.clone() as Calendar
        for (i in 0 until 5) {
            dates.add(dayCalendar.time)
            // Matches by day of year, e.g. selected 10th with window 8th–12th gives
            // selectedPosition 2.
            if (dayCalendar.get(Calendar.DAY_OF_YEAR) == todayCalender.get(Calendar.DAY_OF_YEAR)) {
                selectedPosition = i
            }
            dayCalendar.add(Calendar.DATE, 1)
        }
        notifyDataSetChanged()
    }

    fun showNextWeek() {
        // Moves the window by its own length, so a window of 8th–12th becomes 13th–17th.
        calendar.add(Calendar.DATE, 5)
        populateDates()
    }

    fun showPreviousWeek() {
        calendar.add(Calendar.DATE, -5)
        populateDates()
    }

    override fun onBindViewHolder(holder: DaySmallViewHolder, position: Int) {
        val itemDate = dates[position]
        // Date equality is to the millisecond; items match because they are selectedDate's time
        // shifted by whole days.
        holder.getBinding().selected = selectedDate == itemDate
        holder.getBinding().date = SimpleDateFormat("dd", Locale.getDefault()).format(itemDate)
        holder.getBinding().dayInWeek = SimpleDateFormat("E", Locale.getDefault()).format(itemDate)
        holder.getBinding().root.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Select a date from day view")
            selectedDate = itemDate
            // The position is read at click time rather than captured at bind, because the row may
            // have moved since.
            val newPosition = holder.bindingAdapterPosition
            notifyItemChanged(newPosition)
            // Rebinding the old position clears its highlight before selectedPosition is
            // overwritten.
            notifyItemChanged(selectedPosition)
            selectedPosition = newPosition
            callback.onDateSelected(itemDate)
        }
        holder.getBinding().executePendingBindings()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaySmallViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_small_day, parent, false)
        return DaySmallViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dates.size
    }
}
