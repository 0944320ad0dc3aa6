/*
 * Holds one day's moon direction, plant-day type and zodiac sign.
 */
package zodiac.notify

import astro.PlantDay
import astro.ZodiacSign

internal data class TripletAdvice(
    val moonAscending: Boolean,
    val type: PlantDay,
    val zodiacHouseType: ZodiacSign
)
