/*
 * Models a forum thread as read through Gson, where SerializedName maps the JSON keys, and passed
 * between Android components as a Parcelable. Its helpers render the creation and last-post dates
 * as relative text, and compareTo orders threads by activity. The hand-written equals and hashCode
 * cover every property, including the nested User, Label list and Category.
 */
package com.cs.biodyapp.model.forum

import android.os.Parcelable
import android.text.format.DateUtils
import app.util.DateParcelizer
import com.cs.biodyapp.model.dto.auth.User
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
data class ForumThread(
	var id: Long = 0L,
	@SerializedName("created_date")
	var createdDate: @WriteWith<DateParcelizer> Date = Date(),
	var title: String? = null,
	var user: User? = null,
	@SerializedName("count_posts")
	var countPosts: Int = 0,
	var textFirstPost: String? = null,
	var labels: List<Label> = ArrayList(),
	var dateLastPost: Date? = null,
	var textLastPost: String? = null,
	var category: Category? = null,
	@SerializedName("usernameLastPost")
	var usernameLastPost: String? = null,
	@SerializedName("userPictureLastPost")
	val userPictureLastPost: String? = null,
	val unread: Boolean = false,

	) : Parcelable, Comparable<ForumThread> {
	/**
	 * Returns an empty string when there is no last post; otherwise it gives the span from
	 * dateLastPost to now, with minutes as the finest unit.
	 */
	fun getLastDateString(): String {
		return dateLastPost?.let {
			DateUtils.getRelativeTimeSpanString(
					it.time,
					Date().time,
					DateUtils.MINUTE_IN_MILLIS
			).toString()
		} ?: ""
	}

	/**
	 * createdDate is non-null and defaults to the moment the object was built, so there is always
	 * a value to format.
	 */
	fun getCreatedDateString(): String {
		return DateUtils.getRelativeTimeSpanString(
				createdDate.time,
				Date().time,
				DateUtils.MINUTE_IN_MILLIS
		).toString()
	}

	/**
	 * Last-post dates are compared only when both threads have one; if either is null, both fall
	 * back to createdDate, so a thread with a last post against one without is ordered by their
	 * creation dates.
	 */
	override fun compareTo(other: ForumThread) = if (dateLastPost != null && other.dateLastPost != null) {
		dateLastPost!!.compareTo(other.dateLastPost!!)
	} else createdDate.compareTo(other.createdDate)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ForumThread) return false

		if (id != other.id) return false
		if (createdDate != other.createdDate) return false
		if (title != other.title) return false
		if (user != other.user) return false
		if (countPosts != other.countPosts) return false
		if (textFirstPost != other.textFirstPost) return false
		if (labels != other.labels) return false
		if (dateLastPost != other.dateLastPost) return false
		if (textLastPost != other.textLastPost) return false
		if (category != other.category) return false
		if (usernameLastPost != other.usernameLastPost) return false
		if (userPictureLastPost != other.userPictureLastPost) return false
		if (unread != other.unread) return false

		return true
	}

	/**
	 * Combines the same thirteen fields as equals, each step multiplying by 31; category
	 * contributes its own field-based hash and null fields add 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + createdDate.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (user?.hashCode() ?: 0)
		result = 31 * result + countPosts
		result = 31 * result + (textFirstPost?.hashCode() ?: 0)
		result = 31 * result + labels.hashCode()
		result = 31 * result + (dateLastPost?.hashCode() ?: 0)
		result = 31 * result + (textLastPost?.hashCode() ?: 0)
		result = 31 * result + (category?.hashCode() ?: 0)
		result = 31 * result + (usernameLastPost?.hashCode() ?: 0)
		result = 31 * result + (userPictureLastPost?.hashCode() ?: 0)
		result = 31 * result + if (unread) 1 else 0
		return result
	}
}
