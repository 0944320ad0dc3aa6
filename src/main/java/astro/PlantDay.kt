/*
 * Ties each zodiac sign to one of four plant-day categories, and gives each category string,
 * drawable and color resource ids for display.
 */
package astro

import com.cs.biodyapp.R

enum class PlantDay(private val id: Int, val nameResId: Int, val iconResId: Int, val colorResId: Int) {
    FRUITS_DAY(0, R.string.fruits_day, R.drawable.ic_banana, R.color.fruit),
    ROOTS_DAY(1, R.string.roots_day, R.drawable.ic_carrot, R.color.root),
    FLOWERS_DAY(2, R.string.flowers_day, R.drawable.ic_flower, R.color.flower),
    LEAVES_DAY(3, R.string.leaves_day, R.drawable.ic_leaf, R.color.leaf),
    NONE(4, R.string.none, R.drawable.ic_none, R.color.almost_white);

    companion object {
        /**
         * Signs that are four apart share a branch, so the id of the chosen entry equals signId
         * mod 4. For example, VIRGO (5) gives ROOTS_DAY (1). ZodiacSign.NONE falls to else and
         * yields NONE.
         */
        fun forSign(sign: ZodiacSign): PlantDay {
            return when (sign) {
                ZodiacSign.ARIES, ZodiacSign.LEO, ZodiacSign.SAGITTARIUS -> FRUITS_DAY
                ZodiacSign.TAURUS, ZodiacSign.VIRGO, ZodiacSign.CAPRICORN -> ROOTS_DAY
                ZodiacSign.GEMINI, ZodiacSign.LIBRA, ZodiacSign.AQUARIUS -> FLOWERS_DAY
                ZodiacSign.CANCER, ZodiacSign.SCORPIO, ZodiacSign.PISCES -> LEAVES_DAY
                else -> NONE
            }
        }
    }
}
