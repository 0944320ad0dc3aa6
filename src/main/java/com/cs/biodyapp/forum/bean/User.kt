/*
 * A forum user whose id, name and email map to the user_id, user_name and user_mail JSON keys
 * through Gson. It is parcelable for passing between components.
 */
package com.cs.biodyapp.forum.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class User(
    @SerializedName("user_id")
    var id: Long = 0L,
    @SerializedName("user_name")
    var user_name: String?,
    @SerializedName("user_mail")
    var email: String? = null,
    var pictureUrl: String? = null
    ) : Parcelable {
    /**
     * This constructor always leaves pictureUrl null.
     */
    constructor(id: Long, user_name: String?, email: String?) : this(id, user_name, email, null)

    companion object {
        private const val ADMIN = "Admin"
    }
    /**
     * Only an exact, case-sensitive match with "Admin" counts as admin, and a null name never
     * does.
     */
    fun isAdmin() = ADMIN == user_name
}
