/*
 * Pairs a title with its list of text items.
 */
package com.cs.biodyapp.collaboration.model

data class DictionaryEntry(val title: String, val items: List<String>)
