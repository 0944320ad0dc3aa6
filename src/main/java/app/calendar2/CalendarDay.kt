/*
 * Read-only view of one day in the calendar grid: its date, its Moon model and values derived from
 * it, plus the one mutable flag, which records whether a note is saved.
 */
package app.calendar2

import astro.Moon
import astro.PlantDay
import astro.ZodiacSign
import astro.ZodiacTransition

interface CalendarDay {

    fun getDay(): Int

    fun getMonth(): Int

    fun getYear(): Int

    fun getLunarDay(): Int

    fun getPhaseName(): String?

    fun getPhaseInfo(): Moon.Apsis?

    fun getMoonModel(): Moon

    fun getRiseEvent(): ZodiacSign

    fun getSetEvent(): ZodiacSign

    fun getMoonTimes(): ZodiacTransition?

    fun isNoteSaved(): Boolean

    fun setNoteSaved(saved: Boolean)

    fun hasPhaseChange(): Boolean

    fun getStartPhase(): PlantDay

    fun getEndPhase(): PlantDay

}
