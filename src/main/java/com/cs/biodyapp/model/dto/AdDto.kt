/*
 * Immutable record of one ad: its id, url and external flag.
 */
package com.cs.biodyapp.model.dto

data class AdDto(
    val id: Long,
    val url: String,
    val external: Boolean,
)
