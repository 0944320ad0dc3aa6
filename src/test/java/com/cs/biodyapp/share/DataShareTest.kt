/*
 * Round-trips user data through the share functions: importGardens and importNotes write into the
 * app's stores, and allGardens and allNotes read them back. Ids, names, grid sizes and note values
 * are compared, including a Boolean note flag, so a change of value or type on either side fails
 * the test.
 */
package com.cs.biodyapp.share

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.calendar2.HemisphereSettings
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.bll.model.Garden
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** What the export gives back after an import: the same gardens and notes, ids and types kept. */
@RunWith(HostRunner::class)
class DataShareTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun exportGivesBackTheImportedGardensAndNotes() {
        importGardens(context, listOf(Garden().apply { id = 42; name = "Back yard"; rowCount = 3; columnCount = 4 }))
        // The id is set from 42 and looked up as 42L, so it must come back as a Long.
        val garden = allGardens(context).single { it.id == 42L }
        assertEquals(listOf("Back yard", 3, 4), listOf(garden.name, garden.rowCount, garden.columnCount))

        // Notes pass as key and value pairs: the "isNote" flag next to text keyed by a date
        // string.
        importNotes(context, listOf("isNote" to true, "24032020" to "Sow the leeks"), HemisphereSettings(context))
        assertEquals(mapOf("isNote" to true, "24032020" to "Sow the leeks"), allNotes(context).toMap())
    }
}
