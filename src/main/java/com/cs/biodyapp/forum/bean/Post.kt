/*
 * A single forum message with its author and posting date. It also carries two view-state flags
 * that the UI flips, and those flags are JVM-transient, so serializers that honor that modifier
 * skip them.
 */
package com.cs.biodyapp.forum.bean

import android.text.format.DateUtils
import java.util.Date

data class Post(
    var id: Long,
    var text: String,
    var pictureUrl: String?,
    var datePosted: Date,
    var user: User,
    @Transient var isDateDisplayed: Boolean = false,
    @Transient var isSelected: Boolean = false
) {
    val dateFormatted: String
        get() {
            return DateUtils.getRelativeTimeSpanString(
                datePosted.time,
                Date().time,
                DateUtils.MINUTE_IN_MILLIS
            ).toString()
        }

    /**
     * The end index is length-1, capped at 30 and floored at 0. So "hi" gives "h", a 100-character
     * text gives its first 30 characters, and an empty text gives "".
     */
    override fun toString(): String {
        ((text.length-1).coerceAtMost(30)).let {eI ->
            return "$user: ${text.substring(0, eI.coerceAtLeast(0))}, on $datePosted"
        }
    }

    fun toggleDateDisplayed() {
        this.isDateDisplayed = !this.isDateDisplayed
    }

    /**
     * This returns the new state so the caller can act on it directly.
     */
    fun toggleSelected(): Boolean {
        this.isSelected = !this.isSelected
        return this.isSelected
    }
}
