package callback

import java.util.Date

/**
 * Told which day was picked in a day strip.
 */
fun interface DateSelectListener {
    fun onDateSelected(date: Date)
}
