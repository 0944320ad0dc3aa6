/*
 * Lists the twelve zodiac signs in cycle order with signId 0 to 11, each paired with its name
 * string and icon drawable, plus a NONE entry.
 */
package astro

import com.cs.biodyapp.R

enum class ZodiacSign(val signId: Int, val nameResId: Int, val iconResId: Int) {

    ARIES(0, R.string.aries, R.drawable.aries),
    TAURUS(1, R.string.taurus, R.drawable.taurus),
    GEMINI(2, R.string.gemini, R.drawable.gemini),

    CANCER(3, R.string.cancer, R.drawable.cancer),
    LEO(4, R.string.leo, R.drawable.leo),
    VIRGO(5, R.string.virgo, R.drawable.virgo),

    LIBRA(6, R.string.libra, R.drawable.libra),
    SCORPIO(7, R.string.scorpio, R.drawable.scorpio),
    SAGITTARIUS(8, R.string.sagittarius, R.drawable.sagittarius),

    CAPRICORN(9, R.string.capricorn, R.drawable.capricorn),
    AQUARIUS(10, R.string.aquarius, R.drawable.aquarius),
    PISCES(11, R.string.pisces, R.drawable.pisces),

    /**
     * NONE has -1, outside the 0..11 range of real signs; PlantDay.forSign maps it to
     * PlantDay.NONE.
     */
    NONE(-1, R.string.none, R.drawable.ic_none)
}
