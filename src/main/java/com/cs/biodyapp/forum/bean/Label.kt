/*
 * Parcelable label with an id, nullable name and a mutable selection flag that defaults to false.
 */
package com.cs.biodyapp.forum.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 标签实体类
@Parcelize
data class Label @JvmOverloads constructor(
    var id: Long,
    var name: String?,
    @Transient var isSelected: Boolean = false
) : Parcelable {

    /**
     * Flips the flag in place, so two calls restore the original state.
     */
    fun toggleSelected() {
        isSelected = !isSelected
    }

}
