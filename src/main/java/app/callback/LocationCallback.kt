package app.callback

fun interface LocationCallback {
    /**
     * Called when the location providers change, with whether location is now on.
     */
    fun onLocationEnabledChanged(enabled: Boolean)
}
