/*
 * Wraps a single user id, which Gson maps to the JSON key user_id.
 */
package com.cs.biodyapp.model.dto

import com.google.gson.annotations.SerializedName

data class UserIdBean(@SerializedName("user_id") val id: Long)
