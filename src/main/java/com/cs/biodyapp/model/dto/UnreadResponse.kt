/*
 * Wraps one non-null Boolean named unread, with no custom JSON key.
 */
package com.cs.biodyapp.model.dto

data class UnreadResponse (
    val unread : Boolean
)
