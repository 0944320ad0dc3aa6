/*
 * Holds a reset code and a new password as two non-null strings.
 */
package com.cs.biodyapp.model.dto

data class ResetPasswordDto (
    val code: String,
    val password: String
)
