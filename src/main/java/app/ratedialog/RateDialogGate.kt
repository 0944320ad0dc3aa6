package app.ratedialog

object RateDialogGate {
    /**
     * Process-wide flag; cleared on dismiss and whenever showing fails, so another prompt can
     * follow.
     */
    private var sShown = false

    fun canShow(): Boolean = !sShown

    /** Marks the rate dialog as shown; [event] is not used. */
    fun markShown(event: String?) {
        sShown = true
    }

    fun markHidden() {
        sShown = false
    }
}
