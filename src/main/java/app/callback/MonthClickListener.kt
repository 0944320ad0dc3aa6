package app.callback

/**
 * Told which month (0 to 11) of a collaborative task was clicked.
 */
fun interface MonthClickListener {
    fun setOnClick(position: Int)
}
