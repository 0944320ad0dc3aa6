/*
 * Builds the VisualInfo for one DayModel: moon direction labels and icons for both halves of the
 * day, zodiac and farming symbols, colors, and timeline tip texts. The apside and moon node
 * lookups choose the path. With neither present, the farming symbols drive plant lists and
 * ascending or descending moon tips. Otherwise a single no-gardening label, a gray color and an
 * influence text replace them. All choices are first stored as local resource ids and strings,
 * then resolved against the Context in one constructor call whose positional arguments must match
 * VisualInfo.
 */
package com.cs.biodyapp.collaboration.extension

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.cs.biodyapp.R
import com.cs.biodyapp.bll.model.DayModel
import com.cs.biodyapp.bll.model.FarmingDayType
import com.cs.biodyapp.collaboration.activity.GlobalActivity

/**
 * position is passed through unchanged as the VisualInfo index and defaults to 0. Strings, arrays
 * and drawables come from the Context's resources, and on API 23 and above colors also follow its
 * theme.
 */
fun DayModel.visualInfo(context:Context, position: Int = 0): VisualInfo {

    // Local copy, so the no-gardening branch can clear the returned flag without writing to the
    // model.
    var hasTime = hasTime

    val model = moonModel

    var monthInt: Int
    var imageLune: Int
    var monthIntSecond: Int
    var imageLuneSecond: Int

    // The raw zodiac ids are shown as they are. The *Res ids below are chosen per branch and hold
    // either the farming symbol or the apside/node label.
    val symbolIconId1 = zodiacFirstHouse.symbolIconId
    val symbolNameId1 = zodiacFirstHouse.symbolNameId
    val symbolIconId1Res: Int
    val symbolNameId1Res: Int
    val symbolIconId2 = zodiacSecondHouse.symbolIconId
    val symbolNameId2 = zodiacSecondHouse.symbolNameId
    // These two lookups select the branch: gardening content appears only when both are null.
    val apside = getApside()
    val moonNode = getMoonNode()
    val dayType = farmingFirstSymbol

    var timelineSameTypeTextRight: String
    var timelineFarmingTextLeft: String
    var timelineFarmingTextRight: String
    var timelineTextRight: String

    var symbolNameId2Res: Int
    var symbolIconId2Res: Int
    var colorId: Int
    var colorId2: Int
    var symbolNameIdRes: Int
    // Second-half texts stay empty in the no-gardening branch, and moonDesc2 also stays empty when
    // hasTime is false.
    var moonAsc = ""
    var moonDesc = ""
    var moonAsc2 = ""
    var moonDesc2 = ""
    val isGardeningDay: Boolean


    var symbolNames = arrayOf<String>()
    var symbolNames2 = arrayOf<String>()

    // Picks the ascending icon and label when isAscending equals isInverted(). For example,
    // descending with inversion off gives the ascending icon, and ascending with inversion off
    // gives the descending one.
    if (model.isAscending && GlobalActivity.isInverted() || !model.isAscending && !GlobalActivity.isInverted()) {
        imageLune = R.drawable.ic_lune_montante_topbar
        monthInt = R.string.ascending_moon
    } else {
        imageLune = R.drawable.ic_lune_descendante_topbar
        monthInt = R.string.descending_moon
    }

    // Same rule for the second half of the day, using isAscendingSecond.
    if (model.isAscendingSecond && GlobalActivity.isInverted() || !model.isAscendingSecond && !GlobalActivity.isInverted()) {
        imageLuneSecond = R.drawable.ic_lune_montante_topbar
        monthIntSecond = R.string.ascending_moon
    } else {
        imageLuneSecond = R.drawable.ic_lune_descendante_topbar
        monthIntSecond = R.string.descending_moon
    }

    if(apside == null && moonNode == null){
        symbolIconId1Res = dayType.symbolIconId
        symbolNameId1Res = dayType.symbolNameId

        symbolNames = when(dayType){
            FarmingDayType.FLOWERS_DAY -> context.resources.getStringArray(R.array.flower_list)
            FarmingDayType.FRUIT_AND_SEED_DAY -> context.resources.getStringArray(R.array.fruits_seeds_list)
            FarmingDayType.ROOTS_DAY -> context.resources.getStringArray(R.array.root_list)
            FarmingDayType.LEAVES_DAY -> context.resources.getStringArray(R.array.leaf_list)
            FarmingDayType.NONE -> context.resources.getStringArray(R.array.none_list)
        }
        // Empty entries are dropped and the rest are joined with one ellipsis at the end: ["a",
        // "", "b"] becomes "a, b...".
        timelineFarmingTextLeft = symbolNames.filter { it.isNotEmpty() }.joinToString(", ", postfix = "...")

        // Same direction test as imageLune, so the tips match the shown label. The right farming
        // text gets the opposite direction's tips, while timelineTextRight gets the matching
        // direction's tips.
        if (model.isAscending && GlobalActivity.isInverted() || !model.isAscending && !GlobalActivity.isInverted()) {
            val ascList = context.resources.getStringArray(R.array.tip_ascending_moon)
            val ascListMutable : MutableList<String> = ascList.toMutableList()
            val descList = context.resources.getStringArray(R.array.tip_descending_moon)
            // Filtering empty entries first keeps it[0] from failing on an empty string. Each
            // tip's first character is lowercased so the joined tips read as one phrase.
            timelineFarmingTextRight = descList.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
            // tip_asc_moon3 is appended to the ascending tips for every day type except roots. The
            // descending branch instead appends tip_desc_moon7 only for roots.
            if(farmingFirstSymbol != FarmingDayType.ROOTS_DAY)
                ascListMutable.add(context.getString(R.string.tip_asc_moon3))
            timelineTextRight = ascListMutable.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
        } else {
            val descList = context.resources.getStringArray(R.array.tip_descending_moon)
            val descListMutable : MutableList<String> = descList.toMutableList()
            val ascList = context.resources.getStringArray(R.array.tip_ascending_moon)
            timelineFarmingTextRight = ascList.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
            if(farmingFirstSymbol == FarmingDayType.ROOTS_DAY)
                descListMutable.add(context.getString(R.string.tip_desc_moon7))
            timelineTextRight = descListMutable.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
        }
        colorId = farmingFirstSymbol.color
        // With a time, the first half reads "<before> <time> " with a trailing space. Without one,
        // it uses the all-day text.
        timelineSameTypeTextRight = if (hasTime)
            context.getString(R.string.str_before) + " " + time + " "
        else
            context.getString(R.string.all_day)
        symbolNameId2Res = farmingSecondSymbol.symbolNameId
        symbolIconId2Res = farmingSecondSymbol.symbolIconId
        // Unlike the first when, this one has an else branch, so any value not listed falls back
        // to none_list.
        symbolNames2 = when(farmingSecondSymbol){
            FarmingDayType.FLOWERS_DAY -> context.resources.getStringArray(R.array.flower_list)
            FarmingDayType.FRUIT_AND_SEED_DAY -> context.resources.getStringArray(R.array.fruits_seeds_list)
            FarmingDayType.ROOTS_DAY -> context.resources.getStringArray(R.array.root_list)
            FarmingDayType.LEAVES_DAY -> context.resources.getStringArray(R.array.leaf_list)
            else -> context.resources.getStringArray(R.array.none_list)
        }
        moonAsc2 = symbolNames2.filter { it.isNotEmpty() }.joinToString(", ", postfix = "...")
        // Repeats the tip logic for the second half, keyed on isAscendingSecond and
        // farmingSecondSymbol, and writes into moonAsc and moonDesc.
        if (model.isAscendingSecond && GlobalActivity.isInverted() || !model.isAscendingSecond && !GlobalActivity.isInverted()) {
            val ascList = context.resources.getStringArray(R.array.tip_ascending_moon)
            val ascListMutable : MutableList<String> = ascList.toMutableList()
            val descList = context.resources.getStringArray(R.array.tip_descending_moon)
            moonDesc = descList.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
            if(farmingSecondSymbol != FarmingDayType.ROOTS_DAY)
                ascListMutable.add(context.getString(R.string.tip_asc_moon3))
            moonAsc = ascListMutable.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
        } else {
            val descList = context.resources.getStringArray(R.array.tip_descending_moon)
            val descListMutable : MutableList<String> = descList.toMutableList()
            val ascList = context.resources.getStringArray(R.array.tip_ascending_moon)
            moonDesc = ascList.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
            if(farmingSecondSymbol == FarmingDayType.ROOTS_DAY)
                descListMutable.add(context.getString(R.string.tip_desc_moon7))
            moonAsc = descListMutable.filter { it.isNotEmpty() }.joinToString(", ") { it[0].lowercaseChar()+it.substring(1) }
        }
        colorId2 = farmingSecondSymbol.color
        if (hasTime)
            // Only set when there is a time, because the second half has no all-day text.
            moonDesc2 = context.getString(R.string.str_after) + " " + time + " "
        isGardeningDay = true
    }
    else{
        // Apogee, perigee or lunar node day: no gardening advice
        hasTime = false
        // An apside gives apogee or perigee, otherwise the empty string id. A present moon node
        // then overwrites it, so when both are present the node label wins. hasTime has already
        // been forced to false, so the result carries no time.
        symbolNameIdRes = (if(apside != null)
            if (apside.isApogee) R.string.apogee else R.string.perigee
        else
            R.string.empty)

        if(moonNode != null)
            symbolNameIdRes = if (moonNode.isAscending)
                R.string.ascendingNode
            else
                R.string.descendingNode

        // Both halves show the same event label.
        symbolNameId1Res = symbolNameIdRes
        symbolNameId2Res = symbolNameIdRes

        // Gray first color and transparent second color, paired with the none and exit icons
        // below.
        colorId = R.color.collab_gray
        colorId2 = R.color.transparent

        symbolIconId1Res = R.drawable.ic_none
        symbolIconId2Res = R.drawable.ic_exit

        timelineSameTypeTextRight = context.getString(R.string.str_at, model.orbitEventDate)

        timelineFarmingTextLeft = context.getString(R.string.noGardening)

        // Adds the influence text on a new line. The apside text is used whenever an apside
        // exists, even if a node is also present.
        timelineFarmingTextRight = timelineFarmingTextLeft +
                "\n${if (apside != null)
                    context.getString(R.string.apogee_perigee_influence)
                else 
                    context.getString(R.string.node_influence)}"

        timelineTextRight = ""
        isGardeningDay = false
    }


    // getColor(int, Theme) exists from API 23. Earlier versions use the single-argument form, and
    // the two calls otherwise pass identical arguments.
    if (Build.VERSION.SDK_INT >= 23) {
        // Arguments are positional, so their order must match the VisualInfo constructor. The
        // resolved first and second symbol name and icon are each passed twice. Each !! throws if
        // a drawable id cannot be loaded.
        return VisualInfo(context.getString(monthInt), ContextCompat.getDrawable(context, imageLune)!!,
            context.getString(symbolNameId1Res), ContextCompat.getDrawable(context, symbolIconId1Res)!!,
            context.getString(symbolNameId1),
            ContextCompat.getDrawable(context, symbolIconId1)!!, timelineTextRight, timelineFarmingTextRight,
            timelineFarmingTextLeft, timelineSameTypeTextRight,
            context.getString(symbolNameId1Res), ContextCompat.getDrawable(context, symbolIconId1Res)!!,
            context.resources.getColor(colorId, context.theme), context.getString(monthIntSecond),
            ContextCompat.getDrawable(context, imageLuneSecond)!!,
            context.getString(symbolNameId2Res), ContextCompat.getDrawable(context, symbolIconId2Res)!!,
            context.getString(symbolNameId2), ContextCompat.getDrawable(context, symbolIconId2)!!,
            moonAsc, moonDesc, moonAsc2, moonDesc2,
            context.getString(symbolNameId2Res), ContextCompat.getDrawable(context, symbolIconId2Res)!!,
            context.resources.getColor(colorId2, context.theme), hasTime, isGardeningDay, index = position)
    } else {
        // Same arguments as above, except for the theme-less getColor calls.
        return VisualInfo(context.getString(monthInt), ContextCompat.getDrawable(context, imageLune)!!,
            context.getString(symbolNameId1Res), ContextCompat.getDrawable(context, symbolIconId1Res)!!,
            context.getString(symbolNameId1),
            ContextCompat.getDrawable(context, symbolIconId1)!!, timelineTextRight, timelineFarmingTextRight,
            timelineFarmingTextLeft, timelineSameTypeTextRight,
            context.getString(symbolNameId1Res), ContextCompat.getDrawable(context, symbolIconId1Res)!!,
            context.resources.getColor(colorId), context.getString(monthIntSecond),
            ContextCompat.getDrawable(context, imageLuneSecond)!!,
            context.getString(symbolNameId2Res), ContextCompat.getDrawable(context, symbolIconId2Res)!!,
            context.getString(symbolNameId2), ContextCompat.getDrawable(context, symbolIconId2)!!,
            moonAsc, moonDesc, moonAsc2, moonDesc2,
            context.getString(symbolNameId2Res), ContextCompat.getDrawable(context, symbolIconId2Res)!!,
                context.resources.getColor(colorId2), hasTime, isGardeningDay, index = position)
    }
}
