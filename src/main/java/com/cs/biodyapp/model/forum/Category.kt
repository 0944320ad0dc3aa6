/*
 * Holds one forum category's summary (counts, last activity, unread flag) as a Parcelable data
 * class and turns it into display text. lastDateString and countThreadMessage build UI strings
 * from the stored fields, while equals, hashCode and toString are written out by hand over the
 * same properties.
 */
package com.cs.biodyapp.model.forum

import android.content.Context
import android.os.Parcelable
import android.text.format.DateUtils
import com.cs.biodyapp.R
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
        var id: Long,
        var name: String?,
        var description: String?,
        var countThreads: Int,
        var countPosts: Int,
        var lastDate: Date?,
        var lastUsername: String?,
        var unread: Boolean,

) : Parcelable {
    /**
     * Relative time from lastDate to the current clock with minutes as the finest unit, so a date
     * five minutes ago gives the platform's localized five-minutes-ago text; a null lastDate
     * yields an empty string.
     */
    val lastDateString: String
        get() {
            if (lastDate != null) {
                val date = DateUtils.getRelativeTimeSpanString(
                        lastDate!!.time,
                        Date().time,
                        DateUtils.MINUTE_IN_MILLIS
                ).toString()
                if (date != null)
                    return date
            }

            return ""
        }

    /**
     * Each count is passed twice, once to pick the plural form and once as the format argument,
     * and the two localized pieces are joined with " / ".
     */
    fun countThreadMessage(context: Context): String {
        return context.resources.getQuantityString(R.plurals.category_thread_count, countThreads, countThreads) + " / " + context.resources.getQuantityString(R.plurals.category_message_count, countPosts, countPosts)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (countThreads != other.countThreads) return false
        if (countPosts != other.countPosts) return false
        if (lastDate != other.lastDate) return false
        if (lastUsername != other.lastUsername) return false
        if (unread != other.unread) return false

        return true
    }

    /**
     * Mixes the same eight fields that equals compares, so equal categories hash alike; null
     * fields count as 0 and unread as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + countThreads
        result = 31 * result + countPosts
        result = 31 * result + (lastDate?.hashCode() ?: 0)
        result = 31 * result + (lastUsername?.hashCode() ?: 0)
        result = 31 * result + if (unread) 1 else 0
        return result
    }


    /**
     * The unread flag is not part of this text.
     */
    override fun toString(): String {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\''.toString() +
                ", description='" + description + '\''.toString() +
                ", countThreads=" + countThreads +
                ", countPosts=" + countPosts +
                ", lastDate=" + lastDate +
                ", lastUsername='" + lastUsername + '\''.toString() +
                '}'.toString()
    }
}
