/*
 * Contract for a month calendar grid: count cells addressed by position, a selected position
 * exposed as LiveData of the selected day, and calls that move the grid to another date.
 */
package app.calendar2

import androidx.lifecycle.LiveData
import app.callback.DateSelectListener
import java.util.Calendar

interface CalendarModel {

    val count: Int

    fun getItem(position: Int): CalendarDay?

    fun refresh()

    fun getDays(): LiveData<CalendarDay>

    val calendar: Calendar

    fun getSelectedPosition(): Int

    fun selectDate(date: Calendar, listener: DateSelectListener?)

    fun setSelectedDate(date: Calendar)

    fun setCurrentDayVisible(visible: Boolean)

}
