/*
 * Holds the display values for one calendar day as two parallel sets: fields ending in 0 and
 * fields ending in 1, plus before and after labels. A mutable position chooses which set the
 * getters return. asFirst and asSecond change that position and return the instance itself.
 * Position must be set before the getters are read.
 */
package app.calendar

import android.graphics.drawable.Drawable

/**
 * Because position is a constructor property of a data class, it takes part in equals, hashCode
 * and copy.
 */
data class DayVisualInfo(
    private val moonString0: String,
    private val moonImage0: Drawable?,
    private val typeString0: String,
    private val typeImage0: Drawable?,
    private val zodiacString0: String,
    private val zodiacImage0: Drawable?,
    private val doText0: String,
    private val dontText0: String,
    private val plantsText0: String,
    val beforeText: String,
    val beforeTextValue: String,
    val beforeImage: Drawable?,
    val beforeColor: Int,
    private val moonString1: String,
    private val moonImage1: Drawable?,
    private val typeString1: String,
    private val typeImage1: Drawable?,
    private val zodiacString1: String,
    private val zodiacImage1: Drawable?,
    private val doText1: String,
    private val dontText1: String,
    private val plantsText1: String,
    val afterText: String,
    val afterTextValue: String,
    val afterImage: Drawable?,
    val afterColor: Int,
    val isDoubleDay: Boolean,
    val displayDo: Boolean,
    private var position: Int
    ) {
    /**
     * Only 0 counts as first; any other position value selects the 1 set.
     */
    fun isFirst(): Boolean = position == 0
    /**
     * Changes this instance in place, so every holder of the same reference sees the switch.
     */
    fun asFirst() = apply { position = 0 }
    fun asSecond() = apply { position = 1 }
    /**
     * For example, after asSecond() this returns moonString1.
     */
    fun getMoonText() = if (isFirst()) moonString0 else moonString1
    fun getMoonImage() = if (isFirst()) moonImage0 else moonImage1
    fun getTypeText() = if (isFirst()) typeString0 else typeString1
    fun getTypeImage() = if (isFirst()) typeImage0 else typeImage1
    fun getZodiacText() = if (isFirst()) zodiacString0 else zodiacString1
    fun getZodiacImage() = if (isFirst()) zodiacImage0 else zodiacImage1
    fun getDoText() = if (isFirst()) doText0 else doText1
    fun getDontText() = if (isFirst()) dontText0 else dontText1
    fun getPlantsText() = if (isFirst()) plantsText0 else plantsText1
}
