/*
 * Assembles a Moon summary for the local calendar day containing currentDate by querying contract
 * lookups over a window in epoch seconds, from that day's midnight to the next. Window queries
 * find apsides, node crossings, the day's phase and the houses at both window edges. Point queries
 * at the exact input instant give the moon's age, distance and next full and new moon. Found event
 * times are converted to milliseconds, cut to the hour and formatted with the device's time format
 * before being attached as labels.
 */
package moon.calc

import android.content.Context
import astro.Moon
import astro.ZodiacSign
import astro.ZodiacTransition
import com.cs.biodyapp.model.db.ApogeesContract
import com.cs.biodyapp.model.db.MoonDistancesContract
import com.cs.biodyapp.model.db.MoonHousesContract
import com.cs.biodyapp.model.db.MoonPhasesContract
import com.cs.biodyapp.model.db.NodesContract
import com.cs.biodyapp.model.db.PerigeesContract
import java.util.Calendar
import kotlin.jvm.JvmStatic

object MoonDayBuilder {
    @JvmStatic
    fun buildDay(currentDate: Calendar, context: Context?): Moon {
        val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        val moon = Moon()
        val calendar = currentDate.clone() as Calendar
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val lastTime = currentDate.clone() as Calendar
        lastTime[Calendar.HOUR_OF_DAY] = 23
        lastTime[Calendar.MINUTE] = 59
        lastTime[Calendar.SECOND] = 59
        // The window bounds and the instant are in seconds, because the lookups take seconds;
        // results are multiplied by 1000 wherever milliseconds are needed.
        val currentTime = calendar.timeInMillis / 1000
        val tempTime = currentDate.timeInMillis / 1000
        // The window ends at the next local midnight, one second after lastTime.
        val lastTimeInMillis = lastTime.timeInMillis / 1000 + 1
        // A result of 0 means no event in the window. If both an apogee and a perigee are found,
        // the perigee assignment below replaces the apogee.
        var data = ApogeesContract.findApogeeBetweenTimes(context, currentTime, lastTimeInMillis)
        if (data != 0L) {
            val apsid = Moon.Apsis(true, data)
            moon.apsis = apsid
        }
        data = PerigeesContract.findPerigeeBetweenTimes(context, currentTime, lastTimeInMillis)
        if (data != 0L) {
            val apsid = Moon.Apsis(false, data)
            moon.apsis = apsid
        }
        // Nodes follow the same order: a descending crossing found next replaces an ascending one.
        data = NodesContract.findNodeBetweenTimes(context, currentTime, lastTimeInMillis, true)
        if (data != 0L) {
            val zodiacTransition = ZodiacTransition(true, data)
            moon.transition = zodiacTransition
        }
        data = NodesContract.findNodeBetweenTimes(context, currentTime, lastTimeInMillis, false)
        if (data != 0L) {
            val zodiacTransition = ZodiacTransition(false, data)
            moon.transition = zodiacTransition
        }
        // These use the exact input instant rather than midnight, so two calls on the same day at
        // different hours can give different values.
        moon.eventTime = MoonPhasesContract.findNextFullMoon(context, tempTime) * 1000
        moon.nextEventTime = MoonPhasesContract.findNextNewMoon(context, tempTime) * 1000
        val phase = MoonPhasesContract.getDayMoonPhase(context, currentTime, lastTimeInMillis)
        moon.phase = phase
        moon.ageDays = MoonPhasesContract.getMoonAgeInDays(context, tempTime)
        val visibility = MoonPhasesContract.getRelativeMoonReflexion(moon.ageDays)
        moon.visibility = visibility
        val moonDistance = MoonDistancesContract.getMoonDistance(context, tempTime)
        moon.illumination = moonDistance
        val fullMoonHouse1 = MoonHousesContract.findCurrentMoonHouse(context, currentTime)
        val fullMoonHouse2 = MoonHousesContract.findCurrentMoonHouse(context, lastTimeInMillis)
        if (fullMoonHouse1 != null) {
            moon.houseOne = fullMoonHouse1.house
        }
        if (fullMoonHouse2 != null) {
            moon.houseTwo = fullMoonHouse2.house
        }
        // A house-change time is shown only when both edge lookups succeed and their houses
        // differ. It is taken from the end-of-day record's epoch with minutes zeroed, so 14:37
        // becomes 14:00 in the label.
        if (fullMoonHouse1 != null && fullMoonHouse2 != null && fullMoonHouse1.house !== fullMoonHouse2.house) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = fullMoonHouse2.epoch * 1000
            cal[Calendar.MINUTE] = 0
            moon.zodiacTrans = timeFormat.format(cal.time)
        }
        val transition = moon.transition
        if (transition != null) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = transition.time * 1000
            cal[Calendar.MINUTE] = 0
            // The prefix marks an ascending or descending node and is followed by the hour-cut
            // crossing time.
            moon.setNames(
                if (transition.ascending) "AN: " else "DN: ",
                timeFormat.format(cal.time)
            )
        }
        val plantDay = moon.apsis
        if (plantDay != null) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = plantDay.time * 1000
            cal[Calendar.MINUTE] = 0
            // The apsis label uses A for apogee and P for perigee. It is set after the node label,
            // so on a day with both events this call runs second.
            moon.setNames(
                if (plantDay.apogee) "A: " else "P: ",
                timeFormat.format(cal.time)
            )
        }

        // A known sign before Gemini or from Sagittarius on counts as ascending
        moon.ascending1 = (moon.houseOne.signId != -1
                && (moon.houseOne.signId < ZodiacSign.GEMINI.signId
                || moon.houseOne.signId >= ZodiacSign.SAGITTARIUS.signId))

        moon.ascending2 = (moon.houseTwo.signId != -1
                && (moon.houseTwo.signId < ZodiacSign.GEMINI.signId
                || moon.houseTwo.signId >= ZodiacSign.SAGITTARIUS.signId))
        return moon
    }
}
