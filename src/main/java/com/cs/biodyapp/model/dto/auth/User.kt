/*
 * Describes a user account that Gson reads from user_-prefixed JSON keys, and that is Parcelable
 * so Android components can pass it between them.
 */
package com.cs.biodyapp.model.dto.auth

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    @SerializedName("user_id") val id: Long,
    @SerializedName("user_phone_number") val phoneNumber: String?,
    @SerializedName("user_mail") val email: String?,
    @SerializedName("user_time") val createdAt: String?,
    @SerializedName("user_name") val name: String?,
    @SerializedName("user_picture_url") val pictureUrl: String? = null,
    @SerializedName("user_admin") val isAdmin: Boolean = false,
    @SerializedName("user_email_verified") val emailVerified: Boolean = false
) : Parcelable
