/*
 * Carries one email address as the whole content of this request.
 */
package com.cs.biodyapp.model.dto

data class RecoverAccountDto(
    val email: String
)
