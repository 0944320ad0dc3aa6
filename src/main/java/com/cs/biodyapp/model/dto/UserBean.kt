/*
 * Gson maps id, email and name to user_id, user_mail and user_name, and email and name may be
 * null.
 */
package com.cs.biodyapp.model.dto

import com.google.gson.annotations.SerializedName

data class UserBean (
    @SerializedName("user_id") val id: Long,
    @SerializedName("user_mail") val email: String?,
    @SerializedName("user_name") val name: String?
)
