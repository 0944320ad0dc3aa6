/*
 * Holds the email and password credentials sent for an email login.
 */
package com.cs.biodyapp.model.dto.auth

data class LoginRequest(
    val email: String,
    val password: String
)
