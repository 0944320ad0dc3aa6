/*
 * Carries the email, password and username supplied to create an account.
 */
package com.cs.biodyapp.model.dto.auth

data class SignupRequest(
    val email: String,
    val password: String,
    val username: String
)
