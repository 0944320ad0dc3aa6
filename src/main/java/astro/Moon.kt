package astro

import moon.calc.MoonPhase

/**
 * Moon data for an instant.
 */
class Moon {
    class Apsis(val apogee: Boolean, val time: Long)

    var apsis: Apsis? = null
    var transition: ZodiacTransition? = null
    var ascending1 = false
    var ascending2 = false
    var eventTime: Long = 0
    var nextEventTime: Long = 0
    var zodiacTrans: String? = null
    var phaseName: String? = null
        private set
    var symbolName: String? = null
        private set
    var ageDays = 0.0
    var visibility = 0.0
    var illumination = 0.0
    /**
     * isCrescent compares ordinals, so phases declared before FULL count as waxing.
     */
    var phase = MoonPhase.NONE
    var houseOne = ZodiacSign.NONE
    var houseTwo = ZodiacSign.NONE

    /** @param northernHemisphere whether to display data from observer in northern hemisphere
     * @return whether the moon is ascending */
    fun matchesAscending1(northernHemisphere: Boolean): Boolean {
        // True when ascending1 equals northernHemisphere, so a southern observer gets the inverse
        // of the stored flag.
        return ascending1 && northernHemisphere || !ascending1 && !northernHemisphere
    }

    /** @param northernHemisphere whether to display data from observer in northern hemisphere
     * @return whether the moon is ascending  */
    fun matchesAscending2(northernHemisphere: Boolean): Boolean {
        // Same rule as matchesAscending1, applied to ascending2.
        return ascending2 && northernHemisphere || !ascending2 && !northernHemisphere
    }

    /** @return whether moon is increasing/waxing to full  */
    val isCrescent: Boolean
        get() = phase.ordinal < MoonPhase.FULL.ordinal

    /**
     * Only way to set both names, since their setters are private; both are replaced together, so
     * a null argument clears that name.
     */
    fun setNames(symbolName: String?, phaseName: String?) {
        this.phaseName = phaseName
        this.symbolName = symbolName
    }

    override fun toString(): String {
        return "Moon at :\n\tage in days    :$ageDays\n\tphase          :$phase\n\tzodiac house 1 :$houseOne" +
            "\n\tzodiac house 2 :$houseTwo\n\tzodiac trans   :$zodiacTrans\n\tis ascending 1 :$ascending1" +
            "\n\tis ascending 2 :$ascending2\n\tis crescent    :$isCrescent\n\tvisibility     :$visibility\n"
    }
}
