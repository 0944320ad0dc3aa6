/*
 * Builds and holds a fixed 42-cell month grid of DayCell objects for the month in calendar,
 * starting on a Sunday, and tracks the selected cell through LiveData. rebuildDays fills the grid
 * from the Sunday on or before the 1st and computes each day's Moon data with MoonDayBuilder.
 * selectDate and setSelectedDate first call switchMonth to move calendar to the requested date.
 * They then rebuild the grid if the month or year changed, or otherwise only post the new selected
 * position. getItem, positionOf and rebuildDays are synchronized on the model, so a rebuild on an
 * IO thread does not interleave with readers.
 */
package app.calendar.impl

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.calendar2.CalendarDay
import app.calendar2.CalendarModel
import app.callback.DateSelectListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import moon.calc.MoonDayBuilder

class MonthCalendarModel(app: Context) : CalendarModel {

    private val context: Context = app

    override var calendar: Calendar
        private set

    /**
     * 42 is six rows of seven, enough for any month: a 31-day month whose 1st is a Saturday needs
     * 6 + 31 = 37 cells.
     */
    private val days: Array<DayCell?> = arrayOfNulls(42)

    override val count: Int
        get() = days.size

    private val selectedPosition = MutableLiveData(0)
    private val selectedPositionLive: LiveData<Int> = selectedPosition
    /**
     * Observers receive the CalendarDay at each newly posted position, including positions posted
     * by rebuildDays.
     */
    private val dayItems: LiveData<CalendarDay> = selectedPositionLive.map { position -> getItem(position) }
    var isCurrentDayVisible = false
        private set

    @Synchronized
    override fun getItem(position: Int): CalendarDay {
        // The !! holds because init fills all 42 cells before any caller can reach this; a
        // position outside 0..41 throws.
        return days[position]!!
    }

    init {
        calendar = Calendar.getInstance()
        // The first build marks today's cell as current, while refresh rebuilds with that flag
        // off.
        rebuildDays(true)
    }

    override fun refresh() {
        rebuildDays(false)
    }

    override fun getDays(): LiveData<CalendarDay> {
        return dayItems
    }

    override fun setCurrentDayVisible(visible: Boolean) {
        isCurrentDayVisible = visible
    }

    override fun selectDate(date: Calendar, listener: DateSelectListener?) {
        val oldYear = calendar[Calendar.YEAR]
        // switchMonth reports only the previous month, so the year is captured beforehand; a move
        // from January 2023 to January 2024 still counts as a change.
        val oldMonth = switchMonth(date)

        // Регенерировать дни и вернуть заполненные данные
        if (calendar[Calendar.MONTH] != oldMonth || calendar[Calendar.YEAR] != oldYear) {
            // The 42 MoonDayBuilder calls run on an IO thread, and the listener is called on the
            // main thread only after the grid is complete.
            Single.fromCallable {
                rebuildDays(isCurrentDayVisible)
                true
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _: Boolean ->
                    listener?.onDateSelected()
                }
        } else {
            val selectedPosition = positionOf(calendar)
            // -1 means no cell has the target month; the listener is still notified, and the
            // selection is left unchanged.
            if (selectedPosition != -1) selectPosition(selectedPosition)
            listener?.onDateSelected()
        }
    }

    override fun getSelectedPosition(): Int {
        // The !! holds because the selected position starts at 0 and only integers are posted.
        return selectedPositionLive.value!!
    }

    override fun setSelectedDate(date: Calendar) {
        val oldYear = calendar[Calendar.YEAR]
        val oldMonth = switchMonth(date)

        // Регенерировать дни, если месяц изменился, иначе выделить цвет дня
        if (calendar[Calendar.MONTH] != oldMonth || calendar[Calendar.YEAR] != oldYear) {
            rebuildDays(isCurrentDayVisible)
        } else {
            val selectedPosition = positionOf(calendar)
            // Falls back to a full rebuild when the computed index lands outside the grid.
            if (selectedPosition < 0 || selectedPosition >= days.size) {
                rebuildDays(isCurrentDayVisible)
            } else selectPosition(selectedPosition)
        }
    }

    @Synchronized
    fun positionOf(date: Calendar): Int {
        val targetMonth = date[Calendar.MONTH]
        val dayTarget = date[Calendar.DAY_OF_MONTH]
        for (i in days.indices) {
            val cell = days[i]
            // The first cell of the target month holds its 1st day
            if (cell!!.getMonth() == targetMonth) {
                return i + (dayTarget - 1)
            }
        }
        return -1
    }

    fun selectPosition(position: Int) {
        // postValue may be called from any thread but delivers the value later, so
        // getSelectedPosition called right after this can still return the old position.
        selectedPosition.postValue(position)
    }

    @Synchronized
    private fun rebuildDays(isCurrentDayVisible: Boolean) {
        // The clone lets the walk back to Sunday and the day-by-day steps leave calendar itself
        // untouched.
        val currentDate = calendar.clone() as Calendar
        val currentMonth = currentDate[Calendar.MONTH]
        val currentDay = currentDate[Calendar.DAY_OF_MONTH]

        // Start from the Sunday on or before the 1st of the month
        currentDate[Calendar.DAY_OF_MONTH] = 1
        // Every cell is built at 12:01, so MoonDayBuilder gets the same time of day for each date.
        currentDate[Calendar.HOUR_OF_DAY] = 12
        currentDate[Calendar.MINUTE] = 1
        // If the 1st is a Wednesday, this loop steps back three days to the preceding Sunday,
        // which becomes cell 0.
        while (currentDate[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
            currentDate.add(Calendar.DAY_OF_MONTH, -1)
        }
        for (i in days.indices) {
            val dayInfo = MoonDayBuilder.buildDay(currentDate, context)
            val dayMonth = currentDate[Calendar.MONTH]
            val dayDay = currentDate[Calendar.DAY_OF_MONTH]
            val dayYear = currentDate[Calendar.YEAR]
            // Leading and trailing days from neighbouring months share day numbers with the target
            // month, so the month must match too.
            if (dayMonth == currentMonth && dayDay == currentDay) {
                selectedPosition.postValue(i)
            }
            // A cell is flagged current only when it matches calendar's day and month and
            // visibility was requested; inMonth marks every cell in calendar's month.
            days[i] = DayCell(
                dayDay, dayMonth, dayYear, dayInfo,
                dayDay == currentDay && dayMonth == currentMonth && isCurrentDayVisible, dayMonth == currentMonth, context
            )
            // Adding to DAY_OF_YEAR rolls over month and year ends, so the walk continues into the
            // next month or year.
            currentDate.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    /**
     * Sets calendar to date's day, hour, month and year at minute 1, and returns the previous
     * month.
     */
    private fun switchMonth(date: Calendar): Int {
        // Проверка текущего состояния
        val currentMonth = calendar[Calendar.MONTH]

        // Установка на новую дату, переданную нам
        calendar = Calendar.getInstance()
        // Fields that are not copied, such as seconds and milliseconds, keep the values from the
        // current time.
        calendar[Calendar.DAY_OF_MONTH] = date[Calendar.DAY_OF_MONTH]
        calendar[Calendar.HOUR_OF_DAY] = date[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MONTH] = date[Calendar.MONTH]
        calendar[Calendar.YEAR] = date[Calendar.YEAR]
        calendar[Calendar.MINUTE] = 1
        return currentMonth
    }

}
