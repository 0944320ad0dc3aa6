/*
 * Bundles message text, an optional picture URL, and a UserBean.
 */
package com.cs.biodyapp.model.dto

data class SendMessageBean(
    val text: String,
    val pictureUrl: String?,
    val user: UserBean
)
