package com.cs.biodyapp.model.forum

import android.text.format.DateUtils
import com.cs.biodyapp.model.dto.auth.User
import java.util.Date

/**
 * An encapsulation of a forum post.
 *
 * @property id A unique identifier for this post.
 * @property text The text body of this post.
 * @property pictureUrl The path or URL to the picture with this post, if any.
 * @property datePosted The date of publication of this post.
 * @property user The user responsible for publishing this post.
 * @property isDateDisplayed A flag indicating whether this post's date must be displayed.
 */
data class Post(
    var id: Long,
    var text: String,
    var pictureUrl: String?,
    var datePosted: Date,
    var user: User,
    @Transient
    var isDateDisplayed: Boolean = false
) {
    /**
     * Get the date of publication of this post, but in a format that is readable to humans.
     *
     * @see DateUtils.getRelativeTimeSpanString
     *
     * @return The date of publication in a format readable to humans.
     */
    val dateFormatted: String
        get() = DateUtils.getRelativeTimeSpanString(
            datePosted.time,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()

    /**
     * Keeps at most 30 characters: a 100-character text shows its first 30, "hello" shows "hell",
     * and an empty text shows "" because the end index is clamped to 0.
     */
    override fun toString(): String {
        return "$user: ${text.substring(0, (text.length-1).coerceAtMost(30).coerceAtLeast(0))}, on $datePosted"
    }

    /**
     * Flips only the display flag, but it still takes part in equals and hashCode.
     */
    fun toggleDateDisplayed() {
        isDateDisplayed = !isDateDisplayed
    }
}
