/*
 * Robolectric tests of DayCell and its month model, run against the application context so that
 * shared preferences act as they do on a device. The cell helper builds 25 January 2024 and sets
 * only the Moon's two houses. The tests then check the plant day at the start and end of the day,
 * the saved-note flag, the year a rebuilt month reports, and the ascending-moon match for each
 * hemisphere.
 */
package app.calendar.impl

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import astro.Moon
import astro.PlantDay
import astro.ZodiacSign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * What a calendar cell shows for a day: its plant-day types, the note marker and the hemisphere
 * rule for the ascending moon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DayCellTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun cell(one: ZodiacSign, two: ZodiacSign) =
        DayCell(25, 0, 2024, Moon().apply { houseOne = one; houseTwo = two }, false, true, context)

    @Test
    fun signChangeDuringTheDayChangesThePlantDay() {
        val cell = cell(ZodiacSign.TAURUS, ZodiacSign.GEMINI)
        assertEquals(PlantDay.ROOTS_DAY, cell.getStartPhase())
        assertEquals(PlantDay.FLOWERS_DAY, cell.getEndPhase())
        assertTrue(cell.hasPhaseChange())
        // Virgo gives the same plant day as Taurus, so the day has no change even though the sign
        // moves.
        assertFalse(cell(ZodiacSign.TAURUS, ZodiacSign.VIRGO).hasPhaseChange())
    }

    @Test
    fun noteMarkerFollowsTheNoteStoredUnderTheDayKey() {
        assertFalse(cell(ZodiacSign.LEO, ZodiacSign.LEO).isNoteSaved())
        // commit writes at once rather than in the background, so the next cell built already sees
        // the note.
        context.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE).edit().putString("25012024", "sow").commit()
        assertTrue(cell(ZodiacSign.LEO, ZodiacSign.LEO).isNoteSaved())
    }

    @Test
    fun sameMonthOfAnotherYearRebuildsTheMonth() {
        val model = MonthCalendarModel(context)
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        model.setSelectedDate(lastYear)
        // Cell 20 always lies inside the month, whatever weekday the 1st falls on.
        assertEquals(lastYear[Calendar.YEAR], model.getItem(20).getYear())
    }

    @Test
    fun southernHemisphereSeesTheOppositeDirection() {
        val moon = Moon().apply { ascending1 = true }
        assertTrue(moon.matchesAscending1(true))
        // A false argument gives the opposite answer for the same ascending flag.
        assertFalse(moon.matchesAscending1(false))
    }
}
