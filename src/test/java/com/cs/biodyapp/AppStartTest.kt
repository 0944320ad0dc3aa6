package com.cs.biodyapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cs.biodyapp.ui.activity.AnalyticsApp
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.fragment.CalendarFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File

/**
 * The start: the app runs from its manifest with the stand-in backend on this machine, opens the
 * launcher on the calendar tab (or, with -Dscreen=<destination id>, that destination through the
 * app's NavController) and writes a picture of the window to target/screen[-<id>].png.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    private fun start(): GlobalActivity = startSettled()

    @Test
    fun bottomBarTapOpensItsDestination() {
        val activity = start()
        activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.forum_dest
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.forum_dest, activity.findNavController(R.id.fragment).currentDestination?.id)
    }

    @Test
    fun appStartsOnTheCalendarTab() {
        val activity = start()
        assertTrue(activity.application is AnalyticsApp)
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is CalendarFragment })
        // The calendar runs for the years its date check allows; outside them it says so.
        assertTrue(CalendarFragment.getCalendarFragment() != null || ShadowDialog.getLatestDialog() != null)

        val screen = System.getProperty("screen")
        if (!screen.isNullOrEmpty()) {
            val id = activity.resources.getIdentifier(screen, "id", activity.packageName)
            activity.findNavController(R.id.fragment).navigate(id)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The destination asked for is drawn as the window shows it under any dialog.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && screen.isNullOrEmpty() }
        val root: View = dialog?.window?.decorView ?: activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen${if (screen.isNullOrEmpty()) "" else "-$screen"}.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
