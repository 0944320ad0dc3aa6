package app.util

/**
 * Called when the action of a message bar (showActionMessage) is tapped.
 */
fun interface OnActionClickListener {
    fun onActionClick()
}
