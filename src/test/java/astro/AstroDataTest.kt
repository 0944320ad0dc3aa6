package astro

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cs.biodyapp.model.db.AstroDataDbHelper
import moon.calc.MoonPhase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The astro database as the calendar opens it: phases on published new and full moon dates, and
 * the sign and planting-day type the Moon's house gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AstroDataTest {

    private val db = AstroDataDbHelper(ApplicationProvider.getApplicationContext()).readableDatabase

    private fun start(day: String) = LocalDate.parse(day).atStartOfDay().toEpochSecond(ZoneOffset.UTC)

    private fun phaseOn(day: String): String? =
        db.rawQuery("SELECT phase FROM moon_phases WHERE epoch >= ? AND epoch < ?",
            arrayOf(start(day).toString(), (start(day) + 86400).toString())).use { if (it.moveToFirst()) it.getString(0) else null }

    private fun houseAt(epoch: Long): ZodiacSign =
        db.rawQuery("SELECT house FROM houses WHERE epoch <= ? ORDER BY epoch DESC LIMIT 1", arrayOf(epoch.toString()))
            .use { it.moveToFirst(); ZodiacSign.valueOf(it.getString(0)) }

    @Test
    fun publishedNewAndFullMoonsFallOnTheirDay() {
        assertEquals(MoonPhase.NEW.name, phaseOn("2000-01-06"))
        assertEquals(MoonPhase.FULL.name, phaseOn("2024-01-25"))
        assertEquals(MoonPhase.NEW.name, phaseOn("2024-04-08"))
        assertEquals(MoonPhase.FULL.name, phaseOn("2025-03-14"))
        assertEquals(null, phaseOn("2024-01-20"))
    }

    @Test
    fun fullMoonOppositeTheSunGivesItsSignAndPlantDay() {
        // 25 January 2024: the Sun stands in sidereal Capricorn, so the full Moon is in Cancer, a
        // leaf sign.
        val sign = houseAt(start("2024-01-25") + 18 * 3600)
        assertEquals(ZodiacSign.CANCER, sign)
        assertEquals(PlantDay.LEAVES_DAY, PlantDay.forSign(sign))
    }
}
