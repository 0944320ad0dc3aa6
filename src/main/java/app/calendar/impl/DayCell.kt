/*
 * Holds one calendar grid cell, with its date, a Moon model and flags, and derives its plant-day
 * phases and note state once, at construction. The init block stores the arguments and then runs
 * loadDayData. That method maps the Moon's houseOne and houseTwo signs to start and end PlantDay
 * values and copies text fields from the Moon. It then checks the PrefsNotes shared preferences
 * for an entry keyed by the date string. Afterwards most getters return these stored values or
 * read straight from the Moon model, and only noteSaved can change, through setNoteSaved.
 */
package app.calendar.impl

import android.content.Context
import app.calendar2.CalendarDay
import app.util.DateUtils2
import astro.Moon
import astro.PlantDay
import astro.ZodiacSign
import astro.ZodiacTransition
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DayCell(
    m_day: Int, m_month: Int, m_year: Int, m_moonModel: Moon, m_currentDay: Boolean, m_inMonth: Boolean, context: Context
) : CalendarDay {

    private val day: Int
    private val month: Int
    private val year: Int

    private val moonModel: Moon
    private val currentDay: Boolean

    /**
     * Both phases stay NONE only until loadDayData runs from init; after that they are the
     * PlantDay for houseOne and houseTwo.
     */
    private var startPhase: PlantDay = PlantDay.NONE
    private var endPhase: PlantDay = PlantDay.NONE
    private var phaseName: String? = null
    private var phaseDescription: String? = null
    private var phaseSymbol: String? = null
    private var noteSaved = false
    private val inMonth: Boolean

    init {
        day = m_day
        month = m_month
        year = m_year
        moonModel = m_moonModel
        currentDay = m_currentDay
        inMonth = m_inMonth

        loadDayData(context)
    }

    override fun getDay(): Int {
        return day
    }

    override fun getMonth(): Int {
        return month
    }

    override fun getYear(): Int {
        return year
    }

    override fun getMoonModel(): Moon {
        return moonModel
    }

    override fun getStartPhase(): PlantDay {
        return startPhase
    }

    override fun getEndPhase(): PlantDay {
        return endPhase
    }

    override fun getPhaseName(): String? {
        return phaseName
    }

    /**
     * Truncates the Moon's age toward zero, so an age of 14.8 days gives lunar day 14.
     */
    override fun getLunarDay(): Int {
        return moonModel.ageDays.toInt()
    }

    /**
     * Returns houseTwo, the same sign that endPhase is derived from, while getSetEvent returns
     * houseOne, the source of startPhase.
     */
    override fun getRiseEvent(): ZodiacSign {
        return moonModel.houseTwo
    }

    override fun getMoonTimes(): ZodiacTransition? {
        return moonModel.transition
    }

    override fun isNoteSaved(): Boolean {
        return noteSaved
    }

    override fun setNoteSaved(saved: Boolean) {
        noteSaved = saved
    }

    /**
     * True when houseOne and houseTwo map to different PlantDay values, as compared with !=.
     */
    override fun hasPhaseChange(): Boolean {
        return startPhase != endPhase
    }

    override fun getSetEvent(): ZodiacSign {
        return moonModel.houseOne
    }

    override fun getPhaseInfo(): Moon.Apsis? {
        return moonModel.apsis
    }

    private fun loadDayData(context: Context) {
        // Must run after moonModel is assigned in init, because every value here is read from it.
        startPhase = PlantDay.Companion.forSign(moonModel.houseOne)
        endPhase = PlantDay.Companion.forSign(moonModel.houseTwo)
        phaseName = moonModel.zodiacTrans
        phaseDescription = moonModel.phaseName
        phaseSymbol = moonModel.symbolName

        // обнаруживаем заметки
        val key = DateUtils2.buildDateString(day, month, year)
        // The note lookup only tests whether a string exists under the date key; its contents are
        // never read.
        try {
            val preferences = context.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE)
            val rawEntry = preferences.getString(key, null)
            if (rawEntry == null) noteSaved = false
            if (rawEntry != null) noteSaved = true
        } catch (ex: Exception) {
            // On failure noteSaved keeps its default of false, so the cell shows no note rather
            // than crashing the grid build.
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
    }

    override fun toString(): String {
        return "$day $month $year"
    }

}
