/*
 * Parcelable through @Parcelize so it can be passed in a Bundle or Intent; imageUrl and name are
 * nullable.
 */
package com.cs.biodyapp.model.collaboration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleVegetable(
    val imageUrl: String? = null,
    val name: String? = "",
    val id: Long = 0
) : Parcelable
