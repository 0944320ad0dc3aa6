package app.ui.common.adapter.listener

/**
 * Told which month (0-11) of a month row was tapped.
 */
fun interface MonthClickListener {
    fun setOnClick(position: Int)
}
