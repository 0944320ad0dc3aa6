package com.cs.biodyapp.model

/**
 * Container for dictionary elements
 */
data class DictionaryEntry(val title: String, val items: List<String>)
