/*
 * Enumerates sign-in providers, each with a lowercase string id.
 */
package com.cs.biodyapp.model.dto.auth

enum class SignInProvider {
    Google, Facebook, Email;

    val id: String get() = when (this) {
        Google -> "google"
        Facebook -> "facebook"
        Email -> "email"
    }
}
