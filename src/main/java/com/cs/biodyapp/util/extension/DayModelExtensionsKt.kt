/*
 * Builds the display model for one calendar day from its moon data, for a day screen with up to
 * two sections: the part of the day before the phase change and the part after it. The private
 * extension properties read the day's data, and `visualInfo` turns it into resource IDs for icons,
 * titles, plant lists and tips, then resolves them against the given Context into strings,
 * drawables and colors for `DayVisualInfo`. A day with no `phaseInfo` and no `moonTimes` is shown
 * as a gardening day with both sections. Any other day is shown as one greyed, no-gardening
 * section for the apogee, perigee or node event.
 */
package com.cs.biodyapp.util.extension

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import astro.Moon
import astro.PlantDay
import app.calendar2.CalendarDay
import com.cs.biodyapp.R
import app.calendar.DayVisualInfo
import java.text.DateFormat
import java.util.Date

// The day's members under the names read below: the first section has the start phase and the
// set sign, the second the end phase and the rise sign; the phase name is when the change happens.
private val CalendarDay.hasPhaseChange get() = hasPhaseChange()
private val CalendarDay.moonModel get() = getMoonModel()
private val CalendarDay.startSign get() = getSetEvent()
private val CalendarDay.startPhase get() = getStartPhase()
private val CalendarDay.endSign get() = getRiseEvent()
private val CalendarDay.endPhase get() = getEndPhase()
/**
 * Each of these properties calls its getter on every read, so `phaseInfo` and `moonTimes` are
 * fetched again by each later check rather than cached.
 */
private val CalendarDay.phaseInfo get() = getPhaseInfo()
private val CalendarDay.moonTimes get() = getMoonTimes()
private val CalendarDay.changeTime get() = getPhaseName()
// The time of the day's apsis or node, stored in epoch seconds.
private val Moon.orbitEventDate get() = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(((apsis?.time ?: transition?.time) ?: 0L) * 1000))

/**
 * `position` is not used in the logic and is only copied into the result; it defaults to 0.
 */
fun CalendarDay.visualInfo(context: Context, isNorthernHemisphere: Boolean, position: Int = 0): DayVisualInfo {
    // Declared `var` because the orbit-event branch forces it to false; otherwise it stays true
    // only when the day has a phase change, which switches on the before/after labels.
    var isVisibleSameSign = this.hasPhaseChange
    val phase = this.moonModel
    val startSign = this.startSign
    val startPhase = this.startPhase

    val iconMoon1: Int
    val moonMatchText1: Int
    // The hemisphere flag is passed through so the moon model decides whether the first section
    // counts as ascending; `matchesAscending2` decides the same for the second section.
    if (phase.matchesAscending1(isNorthernHemisphere)) {
        iconMoon1 = R.drawable.ic_lune_montante_topbar
        moonMatchText1 = R.string.ascending_moon
    } else {
        iconMoon1 = R.drawable.ic_lune_descendante_topbar
        moonMatchText1 = R.string.descending_moon
    }
    // Sign icon and title come straight from the sign's own resource IDs, so they are set the same
    // way in both branches below.
    val signIcon1 = startSign.iconResId
    val signTitle1 = startSign.nameResId

    val endSign = this.endSign
    val endPhase = this.endPhase
    val iconMoon2: Int
    val moonMatchText2: Int
    if (phase.matchesAscending2(isNorthernHemisphere)) {
        iconMoon2 = R.drawable.ic_lune_montante_topbar
        moonMatchText2 = R.string.ascending_moon
    } else {
        iconMoon2 = R.drawable.ic_lune_descendante_topbar
        moonMatchText2 = R.string.descending_moon
    }
    val signIcon2 = endSign.iconResId
    val signTitle2 = endSign.nameResId

    val lunarPhaseInfo = this.phaseInfo

    // These are declared without values, so Kotlin's definite-assignment check requires both
    // branches to set every one; a new field must be assigned in each branch.
    val typeIcon1: Int
    var typeTitle1: Int
    val typeIcon2: Int
    val typeTitle2: Int
    val color1: Int
    val color2: Int
    val subTitle1: String
    val text1: String
    val tip1: String
    val subMainTitle1: String
    val subTitle3: String
    val text2: String
    val tip3: String
    val subMainTitle3: String
    val isTwoSectionVisible: Boolean

    // Gardening mode only when both orbit fields are null; if either is set, the else branch takes
    // over.
    if (lunarPhaseInfo == null && this.moonTimes == null) {
        typeIcon1 = startPhase.iconResId
        typeTitle1 = startPhase.nameResId
        // plants suited to the start phase
        subTitle1 = context.resources.getStringArray(
            when (startPhase) {
                // The chosen array drops blank entries and is joined with ", " plus a trailing
                // "...", so ["Tomato", "", "Bean"] gives "Tomato, Bean..." and an all-blank array
                // gives just "...".
                PlantDay.FLOWERS_DAY -> R.array.flower_list
                PlantDay.FRUITS_DAY -> R.array.fruits_seeds_list
                PlantDay.ROOTS_DAY -> R.array.root_list
                PlantDay.LEAVES_DAY -> R.array.leaf_list
                PlantDay.NONE -> R.array.none_list
            }
        ).filter { it.isNotEmpty() }.joinToString(separator = ", ", postfix = "...")
        if (phase.matchesAscending1(isNorthernHemisphere)) {
            val tipMoonAsc: MutableList<String> =
                context.resources.getStringArray(R.array.tip_ascending_moon).toMutableList()
            // Blank entries are filtered before the lambda because `text[0]` would throw on an
            // empty string; each entry then has only its first character lowercased, so "Water
            // well" becomes "water well".
            text1 =
                context.resources.getStringArray(R.array.tip_descending_moon).filter { it.isNotEmpty() }
                    .joinToString(separator = ", ") { text -> "${text[0].toLowerCase()}${text.substring(1)}" }
            // `tip_asc_moon3` is appended to the ascending tips on every phase except roots, while
            // the descending list below gains `tip_desc_moon7` only on roots days.
            if (this.startPhase != PlantDay.ROOTS_DAY) {
                tipMoonAsc.add(context.getString(R.string.tip_asc_moon3))
            }
            tip1 =
                tipMoonAsc.filter { it.isNotEmpty() }.joinToString(separator = ", ") { text ->
                    "${text[0].toLowerCase()}${text.substring(1)}"
                }
        } else {
            val tipMoonDesc: MutableList<String> =
                context.resources.getStringArray(R.array.tip_descending_moon).toMutableList()
            text1 =
                context.resources.getStringArray(R.array.tip_ascending_moon).filter { it.isNotEmpty() }
                    .joinToString(separator = ", ") { text -> "${text[0].toLowerCase()}${text.substring(1)}" }
            if (this.startPhase == PlantDay.ROOTS_DAY) {
                tipMoonDesc.add(context.getString(R.string.tip_desc_moon7))
            }
            tip1 =
                tipMoonDesc.filter { it.isNotEmpty() }.joinToString(separator = ", ") { text ->
                    "${text[0].toLowerCase()}${text.substring(1)}"
                }
        }
        color1 = this.startPhase.colorResId
        // With a phase change this reads as the `str_before` text, a space, the change time and a
        // trailing space; without one the section covers the whole day.
        subMainTitle1 = if (isVisibleSameSign) {
            context.getString(R.string.str_before) + " " + this.changeTime + " "
        } else {
            context.getString(R.string.all_day)
        }

        // The second section repeats the same steps with `endPhase`, `endSign` and
        // `matchesAscending2`.
        typeTitle2 = this.endPhase.nameResId
        typeIcon2 = this.endPhase.iconResId
        // plants suited to the end phase
        subTitle3 = context.resources.getStringArray(
            when (endPhase) {
                PlantDay.FLOWERS_DAY -> R.array.flower_list
                PlantDay.FRUITS_DAY -> R.array.fruits_seeds_list
                PlantDay.ROOTS_DAY -> R.array.root_list
                PlantDay.LEAVES_DAY -> R.array.leaf_list
                else -> R.array.none_list
            }
        ).filter { it.isNotEmpty() }.joinToString(separator = ", ", postfix = "...")
        if (phase.matchesAscending2(isNorthernHemisphere)) {
            val tipMoonAsc: MutableList<String> =
                context.resources.getStringArray(R.array.tip_ascending_moon).toMutableList()
            text2 =
                context.resources.getStringArray(R.array.tip_descending_moon).filter { it.isNotEmpty() }
                    .joinToString(separator = ", ") { text -> "${text[0].toLowerCase()}${text.substring(1)}" }
            if (this.endPhase != PlantDay.ROOTS_DAY) {
                tipMoonAsc.add(context.getString(R.string.tip_asc_moon3))
            }
            tip3 =
                tipMoonAsc.filter { it.isNotEmpty() }.joinToString(separator = ", ") { text ->
                    "${text[0].toLowerCase()}${text.substring(1)}"
                }
        } else {
            val tipMoonDesc: MutableList<String> =
                context.resources.getStringArray(R.array.tip_descending_moon).toMutableList()
            text2 =
                context.resources.getStringArray(R.array.tip_ascending_moon).filter { it.isNotEmpty() }
                    .joinToString(separator = ", ") { text -> "${text[0].toLowerCase()}${text.substring(1)}" }
            if (this.endPhase == PlantDay.ROOTS_DAY) {
                tipMoonDesc.add(context.getString(R.string.tip_desc_moon7))
            }
            tip3 =
                tipMoonDesc.filter { it.isNotEmpty() }.joinToString(separator = ", ") { text ->
                    "${text[0].toLowerCase()}${text.substring(1)}"
                }
        }
        color2 = this.endPhase.colorResId
        // Left empty when there is no phase change, since the first section then already says it
        // covers the whole day.
        subMainTitle3 = if (isVisibleSameSign) {
            context.getString(R.string.str_after) + " " + this.changeTime + " "
        } else {
            ""
        }
        // Both sections are shown on gardening days, even when the start and end values are the
        // same.
        isTwoSectionVisible = true
    } else {
        // apogee/perigee or lunar node day: no gardening
        typeIcon1 = R.drawable.ic_none
        // The apogee flag picks apogee or perigee; with no `phaseInfo` the title starts as the
        // empty string resource.
        typeTitle1 = if (this.phaseInfo != null) {
            if (this.phaseInfo!!.apogee) R.string.apogee else R.string.perigee
        } else {
            R.string.empty
        }
        // Assigned after the apsis choice, so when both fields are set the node title wins.
        if (this.moonTimes != null) {
            typeTitle1 = if (this.moonTimes!!.ascending) R.string.ascendingNode else R.string.descendingNode
        }
        typeIcon2 = R.drawable.ic_exit
        color2 = R.color.transparent
        color1 = R.color.collab_gray
        // Formats the apsis time, or else the node time, as a short local time; if both are null
        // it formats epoch zero.
        subMainTitle1 = context.getString(R.string.str_at, phase.orbitEventDate)
        subTitle1 = context.getString(R.string.noGardening)
        // Gives the no-gardening text, a newline, then the influence text. The influence text is
        // chosen by `phaseInfo`, so a day with both fields set gets a node title but the
        // apogee/perigee text.
        text1 = subTitle1 + '\n' + context.getString(
            if (this.phaseInfo != null) R.string.apogee_perigee_influence else R.string.node_influence
        )
        tip1 = ""
        tip3 = ""
        text2 = ""
        subTitle3 = ""
        subMainTitle3 = ""
        // The second section copies the first title only so every value is assigned; it stays
        // hidden because `isTwoSectionVisible` is false.
        typeTitle2 = typeTitle1
        isVisibleSameSign = false
        isTwoSectionVisible = false
    }

    // From here on, resource IDs are resolved; `ContextCompat.getDrawable` returns a nullable
    // Drawable, which is passed on unchanged.
    val iconMoon1Text = context.getString(moonMatchText1)
    val photo1Day = ContextCompat.getDrawable(context, iconMoon1)
    val typeText1 = context.getString(typeTitle1)
    val typeIconDrawable1 = ContextCompat.getDrawable(context, typeIcon1)
    val signText1 = context.getString(signTitle1)
    val signIconDrawable1 = ContextCompat.getDrawable(context, signIcon1)
    val typeLabel1 = context.getString(typeTitle1)
    val typeLabelIcon1 = ContextCompat.getDrawable(context, typeIcon1)
    val sdkInt = Build.VERSION.SDK_INT
    @Suppress("DEPRECATION")
    val color1Data = if (sdkInt >= Build.VERSION_CODES.M) {
        context.resources.getColor(color1, context.theme)
    } else {
        context.resources.getColor(color1)
    }
    val iconMoon2Text = context.getString(moonMatchText2)
    val photo2Day = ContextCompat.getDrawable(context, iconMoon2)
    val typeText2 = context.getString(typeTitle2)
    val typeIconDrawable2 = ContextCompat.getDrawable(context, typeIcon2)
    val signText2 = context.getString(signTitle2)
    val signIconDrawable2 = ContextCompat.getDrawable(context, signIcon2)
    val typeLabel2 = context.getString(typeTitle2)
    val typeLabelIcon2 = ContextCompat.getDrawable(context, typeIcon2)
    @Suppress("DEPRECATION")
    val color2Data = if (sdkInt >= Build.VERSION_CODES.M) {
        context.resources.getColor(color2, context.theme)
    } else {
        context.resources.getColor(color2)
    }

    // Arguments are positional: first section, second section, then the two visibility flags and
    // the position. Their order must match the `DayVisualInfo` constructor exactly.
    return DayVisualInfo(
        iconMoon1Text,
        photo1Day,
        typeText1,
        typeIconDrawable1,
        signText1,
        signIconDrawable1,
        tip1,
        text1,
        subTitle1,
        subMainTitle1,
        typeLabel1,
        typeLabelIcon1,
        color1Data,

        iconMoon2Text,
        photo2Day,
        typeText2,
        typeIconDrawable2,
        signText2,
        signIconDrawable2,
        tip3,
        text2,
        subTitle3,
        subMainTitle3,
        typeLabel2,
        typeLabelIcon2,
        color2Data,
        isVisibleSameSign,
        isTwoSectionVisible,
        position
    )
}
