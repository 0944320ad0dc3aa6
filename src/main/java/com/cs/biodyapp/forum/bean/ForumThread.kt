/*
 * Models a forum thread with its author, labels and category. It is parcelable, and its creation
 * date goes through a custom parceler. Threads sort by creation date and can show that date as
 * relative time. Defaults let an empty instance be built.
 */
package com.cs.biodyapp.forum.bean

import android.os.Parcelable
import android.text.format.DateUtils
import com.cs.biodyapp.util.DateParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import java.util.Date

@Parcelize
data class ForumThread (
    var id: Long = 0L,
    @TypeParceler<Date, DateParceler>
    var createdDate: Date = Date(),
    var title: String? = null,
    var user: User? = null,
    var countPosts: Int = 0,
    var textFirstPost: String? = null,
    var labels: List<Label> = mutableListOf(),
    var category: Category? = null
) : Parcelable, Comparable<ForumThread>{
    /**
     * This is recomputed from the current time on each access, so the text changes as time passes.
     */
    val createdDateString: String
        get() {
            return DateUtils.getRelativeTimeSpanString(
                createdDate.time,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS
            ).toString()
        }

    override fun toString(): String {
        return "ForumThread{id=$id, createdDate=$createdDate, title='$title', user=$user, " +
                "countPosts=$countPosts, labels=$labels, textFirstPost='$textFirstPost'}"
    }

    /**
     * Ascending sorts put the oldest thread first. Two threads with the same createdDate compare
     * as 0 whatever their other fields.
     */
    override fun compareTo(other: ForumThread): Int {
        return this.createdDate.compareTo(other.createdDate)
    }
}
