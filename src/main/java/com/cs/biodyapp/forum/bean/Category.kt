/*
 * Holds a forum category's thread and post counts and its last activity, and is parcelable so it
 * can be passed between Android components. It also builds display text: localized plural counts
 * joined by a slash, and a relative time for the last activity.
 */
package com.cs.biodyapp.forum.bean

import android.content.Context
import android.os.Parcelable
import android.text.format.DateUtils
import com.cs.biodyapp.R
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Category(
    var id: Long,
    var name: String?,
    var description: String?,
    var countThreads: Int,
    var countPosts: Int,
    var lastDate: Date?,
    var lastUsername: String?
) : Parcelable {
    /**
     * Each count both picks the plural form and fills the format argument, so with countThreads 1
     * and countPosts 5 the result is the thread form for 1, then " / ", then the message form for
     * 5.
     */
    fun countThreadMessage(context: Context): String {
        val res = context.resources
        return res.getQuantityString(R.plurals.category_thread_count, countThreads, countThreads) + " / " +
                res.getQuantityString(R.plurals.category_message_count, countPosts, countPosts)
    }
    val lastDateString: String
        get() {
            // A null lastDate gives an empty string. Otherwise the text is recomputed against the
            // current clock on every read, at minute resolution.
            return lastDate?.let {
                DateUtils.getRelativeTimeSpanString(
                    it.time,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS
                ).toString()
            } ?: ""
        }

    override fun toString(): String {
        return "Category{id=$id, name='$name', description='$description', countThreads=$countThreads, " +
                "countPosts=$countPosts, lastDate=$lastDate, lastUsername='$lastUsername'}"
    }
}
