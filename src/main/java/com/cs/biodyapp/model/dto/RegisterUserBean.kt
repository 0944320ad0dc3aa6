/*
 * Builds a user record that Gson maps to user_-prefixed keys, filling country, language and time
 * zone from the device defaults when the object is constructed. Each of the four secondary
 * constructors reads Locale.getDefault() and the default Calendar's time zone, then passes a
 * different mix of reg id, Google account data, credentials or user id, and leaves the other
 * fields null. No secondary constructor passes system or appVersion, so both keep their defaults.
 */
package com.cs.biodyapp.model.dto

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Locale

/**
 * country and language come from Locale, so an en-US default gives US and en; timezone is a zone
 * id such as Europe/Paris.
 */
data class RegisterUserBean(
    @SerializedName("user_country_iso") val country: String,
    @SerializedName("user_language_iso") val language: String,
    @SerializedName("user_timezone_id") val timezone: String,
    @SerializedName("user_reg_id") val regId: String?,
    @SerializedName("user_name") val username: String?,
    @SerializedName("user_mail") val email: String?,
    @SerializedName("user_password") val password: String?,
    @SerializedName("user_latitude") val latitude: Double?,
    @SerializedName("user_longitude") val longitude: Double?,
    @SerializedName("user_system") val system: String = "Android",
    @SerializedName("user_app_version") val appVersion: String = "5.0.0",
    @SerializedName("user_picture_url") val pictureUrl: String? = null,
    @SerializedName("user_id") val userId: Long? = null
    ) {

    /**
     * username and email come from displayName and email. Password and coordinates stay null. pictureUrl
     * is null when photoUrl is null.
     */
    constructor(googleSignInAccount: GoogleSignInAccount, regId: String?) :
            this(
                Locale.getDefault().country,
                Locale.getDefault().language,
                Calendar.getInstance().timeZone.id,
                regId,
                googleSignInAccount.displayName,
                googleSignInAccount.email,
                null,
                null,
                null,
                pictureUrl = googleSignInAccount.photoUrl?.toString()
            )

    /**
     * Registration with only the reg id; every personal field and both coordinates stay null.
     */
    constructor(regId: String?) :
            this(
                Locale.getDefault().country,
                Locale.getDefault().language,
                Calendar.getInstance().timeZone.id,
                regId,
                null,
                null,
                null,
                null,
                null
            )

    /**
     * Like the reg-id-only form, but also sets userId by name, skipping past the defaulted system
     * and appVersion.
     */
    constructor(regId: String?, userId: Long?) :
            this(
                Locale.getDefault().country,
                Locale.getDefault().language,
                Calendar.getInstance().timeZone.id,
                regId,
                null,
                null,
                null,
                null,
                null,
                userId = userId
            )
    /**
     * Credential form: email and password must be non-null here, username may be null, and the
     * coordinates stay null.
     */
    constructor(regId: String?, username: String?, email: String, password: String):
            this(
                Locale.getDefault().country,
                Locale.getDefault().language,
                Calendar.getInstance().timeZone.id,
                regId,
                username,
                email,
                password,
                null,
                null
            )
}
