/*
 * Pairs a city with its daily forecast entries and finds the entry for a given calendar date.
 */
package com.cs.biodyapp.model.weather

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

data class WeatherDto(
    val city: City = City(),
    val list: List<DayData> = listOf()
) {
    fun dayDataForDate(day: Date?): DayData? {
        if (day == null) {
            return null
        }
        // Uses the system zone's offset at the current instant, not the offset in force on that
        // date.
        val date =
            LocalDateTime.ofEpochSecond(
                day.time / 1000, 0,
                ZoneId.systemDefault().rules.getOffset(Instant.now())
            ).toLocalDate()

        // The list must be ascending by localDate; an empty list yields null.
        if (list.isEmpty()) return null
        if (date.isBefore(list.first().localDate)) return null
        if (date.isAfter(list.last().localDate.plusDays(1))) return null

        // Returns the first entry dated on or after the date: for entries dated 5, 6 and 7, date 6
        // gives entry 6.
        list.forEach {
            if (!it.localDate.isBefore(date)) {
                return it
            }
        }
        return null
    }
}
