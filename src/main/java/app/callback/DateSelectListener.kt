package app.callback

/**
 * Told when the calendar model has moved to the date it was asked to select.
 */
fun interface DateSelectListener {
    fun onDateSelected()
}
