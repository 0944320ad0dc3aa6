/*
 * Checks that MoonCalendarGridAdapter draws a day's moon icon from the HemisphereSettings it is
 * given, and that changing the setting changes the icon on the next getView. It runs on a plain
 * Robolectric Application, so none of the app's start-up takes part.
 */
package com.cs.biodyapp.usl.fragment

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.calendar2.HemisphereSettings
import com.cs.biodyapp.R
import com.roomorama.caldroid.CaldroidFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoonCalendarGridAdapterTest {

    @Test
    fun hemisphereSettingSwapsAscendingAndDescending() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // commit() writes at once, so HemisphereSettings below already reads this value.
        preferences.edit().putString("com.cs.biodyapp.northern", "1").commit()
        val settings = HemisphereSettings(context)
        // An adapter for month 1 of 2024, with empty Caldroid extras.
        val adapter = MoonCalendarGridAdapter(context, 1, 2024, CaldroidFragment().getCaldroidData(), HashMap(), settings)
        adapter.setCalendar(Calendar.getInstance().apply { clear(); set(2024, Calendar.JANUARY, 1) })
        // indexOfFirst returns -1 if that day is not in the grid, and getView would then fail.
        val position = adapter.datetimeList.indexOfFirst { it.month == 1 && it.day == 11 }
        // Builds the cell again on every call, so a changed setting shows up in the new view.
        fun moonIcon(): String {
            val icon = adapter.getView(position, null, FrameLayout(context)).findViewById<ImageView>(R.id.moon_icon)
            // The resource entry name of the drawable that the icon was created from.
            return context.resources.getResourceEntryName(shadowOf(icon.drawable).createdFromResId)
        }

        // The new moon of 11 January 2024 starts an ascending moon in the north.
        assertEquals("lune0_descendante", moonIcon())
        // Changes the setting through HemisphereSettings itself, which also writes the preference
        // checked below.
        settings.setNorthern(true, false)
        assertEquals("lune0_montante", moonIcon())
        // The value the call above stored under the same key.
        assertEquals("0", preferences.getString("com.cs.biodyapp.northern", null))
    }
}
