/*
 * Holds a forecast city and a list of daily entries, and maps a date to the entry for its GMT day.
 * The lookup truncates both the requested date and the first entry to GMT midnight. It rejects
 * days before the first entry or a day past the last entry, then returns the first entry at or
 * after that midnight.
 */
package com.cs.biodyapp.collaboration.model

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

data class WeatherDto(
    val city: City = City(),
    val list: List<DayData> = listOf()
) {
    /**
     * Returns the entry for the GMT day containing day, or null outside the covered range or for
     * an empty list. The list must be ordered by timeGMT ascending.
     */
    fun dayDataForDate(day: Date?): DayData? {
        if (day == null || list.isEmpty()) return null
        val cal = Calendar.getInstance()
        cal.time = day
        cal.timeZone = TimeZone.getTimeZone("GMT")
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val dayGMT: Long = cal.timeInMillis

        // The first entry is truncated to its own GMT midnight, so a requested day matches even
        // when the first entry's timestamp falls later in that day.
        val firstDayGMT = list.first().timeGMT
        val firstCal = Calendar.getInstance()
        firstCal.timeInMillis = firstDayGMT
        firstCal.timeZone = TimeZone.getTimeZone("GMT")
        firstCal[Calendar.HOUR_OF_DAY] = 0
        firstCal[Calendar.MINUTE] = 0
        firstCal[Calendar.SECOND] = 0
        firstCal[Calendar.MILLISECOND] = 0
        val firstDayGMTMill = firstCal.timeInMillis

        if (dayGMT < firstDayGMTMill) return null

        val lastDayGMT = list.last().timeGMT
        val lastCal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone("GMT")
        lastCal.timeInMillis = lastDayGMT
        // The upper bound is the last entry's timestamp plus one calendar day, without truncation.
        lastCal.add(Calendar.DAY_OF_MONTH, 1)

        val lastDayMill = lastCal.timeInMillis
        if (dayGMT >= lastDayMill) return null

        // Example: entries at 12:00 GMT each day; a date of day 3 at 09:00 GMT becomes day 3 00:00
        // GMT, and the first entry at or after that is day 3 12:00.
        return list.find { it.timeGMT >= dayGMT }
    }
}
