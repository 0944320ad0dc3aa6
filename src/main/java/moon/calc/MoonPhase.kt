/*
 * Lists the moon phases in cycle order from new to waning crescent, plus a NONE fallback, and
 * pairs each with a string resource for its name and a drawable for its icon.
 */
package moon.calc

import com.cs.biodyapp.R

enum class MoonPhase(val symbolNameId: Int, val symbolIconId: Int) {
    NEW(R.string.new_moon, R.drawable.lune0),
    WAXING_CRESCENT(R.string.waxing_crescent, R.drawable.lune4_left),
    FIRST_QUARTER(R.string.first_quarter, R.drawable.lune7_left),
    WAXING_GIBBOUS(R.string.waxing_gibbous, R.drawable.lune11_left),
    FULL(R.string.full_moon, R.drawable.lune14),
    WANING_GIBBOUS(R.string.waning_gibbous, R.drawable.lune11),
    LAST_QUARTER(R.string.third_quarter, R.drawable.lune7),
    WANING_CRESCENT(R.string.waning_crescent, R.drawable.lune4),
    NONE(R.string.moon, R.drawable.ic_none);

    companion object
}
