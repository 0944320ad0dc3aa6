package astro

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.calendar.impl.DayCell
import moon.calc.MoonDayBuilder
import moon.calc.MoonPhase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/**
 * What the calendar shows for a day, built by MoonDayBuilder from the astro database: the phase on
 * published new and full moon dates, and the sign and planting-day type of the Moon's house.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AstroDataTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun day(year: Int, month: Int, day: Int): Moon =
        MoonDayBuilder.buildDay(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(year, month, day, 12, 0)
        }, context)

    @Test
    fun publishedNewAndFullMoonsFallOnTheirDay() {
        assertEquals(MoonPhase.NEW, day(2000, Calendar.JANUARY, 6).phase)
        assertEquals(MoonPhase.FULL, day(2024, Calendar.JANUARY, 25).phase)
        assertEquals(MoonPhase.NEW, day(2024, Calendar.APRIL, 8).phase)
        assertEquals(MoonPhase.FULL, day(2025, Calendar.MARCH, 14).phase)
        val between = day(2024, Calendar.JANUARY, 20).phase
        assertTrue(between != MoonPhase.NEW && between != MoonPhase.FULL)
    }

    @Test
    fun fullMoonOppositeTheSunGivesItsSignAndPlantDay() {
        // 25 January 2024: the Sun stands in sidereal Capricorn, so the full Moon is in Cancer, a
        // leaf sign.
        val moon = day(2024, Calendar.JANUARY, 25)
        assertEquals(ZodiacSign.CANCER, moon.houseTwo)
        assertEquals(PlantDay.LEAVES_DAY, DayCell(25, Calendar.JANUARY, 2024, moon, false, true, context).getEndPhase())
    }

    @Test
    fun dayOfAClockChangeEndsAtItsOwnMidnight() {
        // Auckland's clocks went forward on 6 October 2002; the new Moon came at 00:17 on the 7th.
        fun auckland(day: Int) = MoonDayBuilder.buildDay(Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland")).apply {
            clear()
            set(2002, Calendar.OCTOBER, day, 12, 0)
        }, context).phase
        assertEquals(MoonPhase.WANING_CRESCENT, auckland(6))
        assertEquals(MoonPhase.NEW, auckland(7))
    }

    @Test
    fun moonAgeKeepsTheFractionOfADay() {
        // New moon on 11 January 2024 at 11:57 UTC: at midnight on the 20th the Moon is 8.5 days old.
        val moon = MoonDayBuilder.buildDay(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(2024, Calendar.JANUARY, 20, 0, 0)
        }, context)
        assertEquals(8.5, moon.ageDays, 0.01)
    }
}
