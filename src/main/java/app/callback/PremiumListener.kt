/*
 * Callback contract through which an implementer receives a premium Boolean via onPremiumSet.
 */
package app.callback

interface PremiumListener {
    fun onPremiumSet(premium: Boolean)
}
