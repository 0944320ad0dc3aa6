package app.util

/**
 * Told when an app open ad is done: dismissed, failed to show, or not available.
 */
interface AdCompletionCallback {
    fun onComplete()
}
