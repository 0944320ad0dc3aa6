/*
 * Checks the calendar screens on a GlobalActivity started fresh in each test, with a backend
 * running. Month cells are built by calling the grid adapter's getView for chosen days and are
 * checked through the resource names of their icons. The day screen is reached by setting
 * TodayViewModel's date and then navigating, and its location is supplied by invoking
 * LocationViewModel's private callback through reflection. settle() replaces single idles wherever
 * the code waits on other threads. The tutorial test starts the app twice to check that only the
 * first start shows it.
 */
package com.cs.biodyapp.usl.fragment

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.model.weather.WeatherDto
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.LocationViewModel
import com.cs.biodyapp.viewmodel.TodayViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.util.Calendar
import java.util.Date

/**
 * The calendar tab's screens from the app's start. The month grid itself sits behind the
 * calendar's date check (2013 to 2022), so its test drives the Caldroid fragment the calendar
 * uses for a known month.
 */
@RunWith(HostRunner::class)
class CalendarScreensTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The splash waits at least a second on other threads before it picks the first screen. */
    private fun settle() = repeat(25) { Thread.sleep(100); idle() }

    /**
     * Each call builds a new activity and lets the splash pick its destination before returning.
     */
    private fun start(): GlobalActivity =
        Robolectric.buildActivity(GlobalActivity::class.java).setup().get().also { settle() }

    private fun destination(activity: GlobalActivity) =
        activity.findNavController(R.id.fragment).currentDestination?.id

    /**
     * Resolves the drawable to the resource entry name it was made from; no drawable, or a
     * resource id of 0, gives null.
     */
    private fun iconName(view: View, id: Int): String? =
        view.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }
            ?.takeIf { it != 0 }?.let { view.resources.getResourceEntryName(it) }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * clear() zeroes all fields first, so only the date is set and the time is midnight.
     */
    private fun january(day: Int) = Calendar.getInstance().apply { clear(); set(2024, Calendar.JANUARY, day) }

    @Test
    fun monthCellsShowMoonPhaseAndPlantDayOfJanuary2024() {
        val activity = start()
        // The month argument is 1-based, as is the month matched in datetimeList below.
        val caldroid = CaldroidCustomFragment().apply { arguments = bundleOf("month" to 1, "year" to 2024) }
        // commitNow creates the fragment at once, so its pager adapters exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, caldroid).commitNow()
        val adapter = caldroid.datePagerAdapters.first() as MoonCalendarGridAdapter
        // As the calendar's month change does
        adapter.setCalendar(january(1))
        val parent = FrameLayout(activity)
        fun cell(day: Int): View {
            // The grid also lists days of the adjacent months, so the month is matched too; a day
            // not found gives position -1.
            val position = adapter.datetimeList.indexOfFirst { it.month == 1 && it.day == day }
            // Idles so work posted while binding the cell finishes before the checks.
            return adapter.getView(position, null, parent).also { idle() }
        }

        val newMoon = cell(11)
        assertEquals("11", text(newMoon, R.id.date_cal))
        assertEquals("lune0_montante", iconName(newMoon, R.id.moon_icon))
        // 25 January 2024: full Moon in Cancer, a leaf day
        val fullMoon = cell(25)
        assertEquals("ic_leaf", iconName(fullMoon, R.id.farming_icon1))
        assertEquals(View.VISIBLE, fullMoon.findViewById<View>(R.id.farming_icon1).visibility)

        // Moon view hides the plant-day icons
        adapter.enableMoonMode()
        // The cell is built again after the mode change, so it reflects the new visibility.
        assertEquals(View.INVISIBLE, cell(25).findViewById<View>(R.id.farming_icon1).visibility)
    }

    @Test
    fun todayShowsTheDayAndTheWeatherInTheChosenUnits() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<Context>())
            .edit().putString("pref_key_display_units", "1").commit()
        val activity = start()
        val viewModel = ViewModelProvider(activity)[TodayViewModel::class.java]
        // As a tap on a day of the month does
        viewModel.updateDate(january(25).time)
        activity.findNavController(R.id.fragment).navigate(CalendarFragmentDirections.actionToday())
        settle()
        // rootView of a view on the day screen, so lookups search the whole window.
        val today = activity.findViewById<View>(R.id.rv_day).rootView
        assertEquals(R.id.today_dest, destination(activity))
        assertEquals(activity.getString(R.string.full_moon), text(today, R.id.tv_moon))
        assertEquals(activity.getString(R.string.cancer), text(today, R.id.tv_top_zodiac))
        assertEquals(activity.getString(R.string.leaves_day), text(today, R.id.tv_type))
        assertTrue(text(today, R.id.tv_do).isNotEmpty() && text(today, R.id.tv_dont).isNotEmpty())

        // The host's part: the location permission is granted and the location services deliver
        // a position in Paris.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = ViewModelProvider(activity)[LocationViewModel::class.java]
        location.checkPermissions()
        // The callback is a private field, read through reflection and then invoked with a chosen
        // location.
        val callback = LocationViewModel::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(location) as LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 48.85; longitude = 2.35 })))
        // The date is reset to today before the weather is checked.
        viewModel.updateDate(Date())
        settle()
        // The text is the failure message, so a mismatch shows what was displayed.
        assertTrue(text(today, R.id.tv_meteo), text(today, R.id.tv_meteo).startsWith("48.85, 2.35") && text(today, R.id.tv_meteo).endsWith("°F"))
        assertTrue(text(today, R.id.tv_degrees).endsWith("°F"))
    }

    @Test
    fun forecastWithoutDaysHasNoDayToShow() {
        // A forecast with no days has nothing to return for any date.
        assertNull(WeatherDto().dayDataForDate(Date()))
    }

    @Test
    fun tutorialOnFirstRunOnly() {
        val first = start()
        // A fresh install has no launch flag, so the splash goes to the tutorial.
        assertEquals(R.id.tutorial_dest, destination(first))
        val pager = first.findViewById<ViewPager>(R.id.pagerDayView)
        assertEquals(TutorialFragment.PAGE_NUMBER, pager.adapter!!.count)
        val page = (pager.adapter as TutorialPagerAdapter).instantiateItem(pager, 0) as TutorialPageFragment
        assertEquals("file:///android_asset/intro1-en.htm", shadowOf(page.view as WebView).lastLoadedUrl)
        // One tap on next per page moves through every page and then leaves the tutorial.
        repeat(TutorialFragment.PAGE_NUMBER) { first.findViewById<View>(R.id.btn_next).performClick(); idle() }
        assertEquals(R.id.empty_dest, destination(first))

        // A second start in the same test sees the flag saved by the first run and skips the
        // tutorial.
        val later = start()
        assertEquals(R.id.empty_dest, destination(later))
    }
}
