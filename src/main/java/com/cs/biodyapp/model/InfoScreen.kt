package com.cs.biodyapp.model

/**
 * This class represent the necessary info for the different
 * services available on the main screen
 */
data class InfoScreen(val title: String,
                      val showLine: Boolean,
                      val analyticsName: String?,
                      val simpleName: String?,
                      val fragmentId: String,
                      val hasBackButton: Boolean)
