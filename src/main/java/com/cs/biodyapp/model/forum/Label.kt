package com.cs.biodyapp.model.forum

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An encapsulation of a forum label.
 *
 * @property id A unique identifier for this label.
 * @property name The display name of this label.
 * @property isSelected A flag indicating whether this label is selected.
 */
@Parcelize
data class Label(
    var id: Long,
    var name: String?,
    @Transient
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Flipping the flag changes equals and hashCode, because isSelected is a constructor property
     * of this data class.
     */
    fun toggleSelected() {
        isSelected = !isSelected
    }
}
