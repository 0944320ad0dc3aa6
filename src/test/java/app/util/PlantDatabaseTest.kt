/*
 * Robolectric tests of PlantDatabase.getPlants, which reads the plant table from raw resources and
 * groups its rows into plants keyed by short name. The English case checks the result against the
 * raw CSV itself. The German cases, run under the de qualifier, check the companion lists and the
 * dative form of a long name.
 */
package app.util

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The plant tables: rows grouped into one plant under its short name, companions per language. */
@RunWith(HostRunner::class)
class PlantDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun forgetLoadedTable() {
        // The loaded table is held in a static field, so it is cleared by reflection before each
        // test; without this, a table loaded under one locale would be returned again under the
        // next.
        PlantDatabase::class.java.getDeclaredField("plantsByShortName").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun everyRowIsATaskOfItsPlant() {
        val rows = context.resources.openRawResource(R.raw.bd_plantes_csv_uk_2).bufferedReader().readLines()
        val plants = PlantDatabase.getPlants(context)
        // Each distinct first-column value becomes one plant and each row adds one task, so the
        // plant count equals the distinct names and the task total equals the row count.
        assertEquals(rows.map { it.substringBefore(',') }.distinct().size, plants.size)
        assertEquals(rows.size, plants.values.sumOf { it.htmlTasks.size })
        val carrot = plants.getValue("carrot")
        assertEquals("the carrot", carrot.longName)
        assertEquals(3, carrot.htmlTasks.size)
        assertTrue(carrot.htmlTasks.any { it.toString() == "Sow outdoors from March to July: root day (ascending moon)" })
    }

    @Test
    @Config(qualifiers = "de")
    fun companionsAreFoundUnderThePlantsShortNameAndBlankCellsLeftOut() {
        val carrot = PlantDatabase.getPlants(context).getValue("Karotte")
        assertEquals(listOf("Lauch", "Zwiebel", "Schnittlauch", "Kopfsalat", "Radieschen", "Erbse"), carrot.favorables)
        assertEquals(listOf("Dill"), carrot.unfavorables)
    }

    @Test
    @Config(qualifiers = "de")
    fun dativeChangesOnlyTheArticleOfALongName() {
        val beet = PlantDatabase.getPlants(context).values.first { it.longName == "die Rote Bete" }
        // Only the article changes, from die to der, and the rest of the name stays as it is.
        assertEquals("der Rote Bete", beet.getLongName(GrammaticalCase.DATIV, "de"))
    }
}
