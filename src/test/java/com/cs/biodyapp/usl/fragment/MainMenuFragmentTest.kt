/*
 * Opens the main menu through the nav controller after the app's start has settled, then taps each
 * tile and checks where navigation ends up. One test goes through every tile in a fixed order,
 * returning to the menu after each; the other checks the news tile's arguments and its web page
 * once the network is reported available.
 */
package com.cs.biodyapp.usl.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.startSettled
import com.cs.biodyapp.ui.activity.GlobalActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The main menu's tiles, from the app's start, and the news page its first tile opens. */
@RunWith(HostRunner::class)
class MainMenuFragmentTest {

    /**
     * Started for each test because the app's start-up may call it.
     */
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs all pending main-looper tasks so navigation and fragment views are in place.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMenu(): GlobalActivity {
        // The start settles first, then navigation jumps straight to the menu.
        val activity = startSettled()
        activity.findNavController(R.id.fragment).navigate(R.id.main_menu_dest)
        idle()
        return activity
    }

    private fun tap(activity: GlobalActivity, tile: Int) {
        // The activity's top-level host; its primary fragment is the current destination.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        // Finds the tile in the current screen's view, so the menu must be the primary destination
        // when this is called.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(tile).performClick()
        idle()
    }

    @Test
    fun eachTileOpensTheDestinationItNames() {
        val activity = openMenu()
        val nav = activity.findNavController(R.id.fragment)
        // linkedMapOf keeps insertion order, so tiles are tapped in the listed order.
        val tiles = linkedMapOf(
            R.id.action_news to R.id.news_dest,
            R.id.action_garden_designer to R.id.garden_designer_dest,
            R.id.action_community to R.id.community_photo_dest,
            R.id.action_advice to R.id.collab_dest,
            R.id.action_dictionary to R.id.dictionary_dest,
            R.id.action_research to R.id.research_dest,
            R.id.action_gallery to R.id.gallery_results_dest,
            R.id.action_all_notes to R.id.all_notes_dest,
            R.id.action_reminder to R.id.reminder_dest,
            R.id.action_forum to R.id.forum_dest,
            R.id.action_sync to R.id.save_firebase_dest,
            R.id.action_help to R.id.tutorial_dest,
            R.id.action_settings to R.id.settings_dest,
        )
        for ((tile, destination) in tiles) {
            tap(activity, tile)
            // Compares resource names rather than ids, so a failure names the expected and actual
            // destinations, with the tile's name as the message.
            assertEquals(activity.resources.getResourceName(tile),
                activity.resources.getResourceName(destination), activity.resources.getResourceName(nav.currentDestination!!.id))
            // Returns to the menu so the next tile can be found in its view.
            nav.navigate(R.id.main_menu_dest)
            idle()
        }
    }

    @Test
    fun newsTileLoadsTheNewsListWithoutCloseButton() {
        val activity = openMenu()
        tap(activity, R.id.action_news)
        // The arguments the news tile passed to its destination.
        val args = activity.findNavController(R.id.fragment).currentBackStackEntry!!.arguments!!
        assertEquals("https://www.newsportal.example/news-list", args.getString("extra_default_url"))
        // The page loads once the network is there, as the device reports it.
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Calls onAvailable on every registered network callback with the active network; !!
        // throws if the shadow reports none.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idle()
        // The web view loaded the same URL that was passed in the arguments.
        assertEquals("https://www.newsportal.example/news-list", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Opened from the menu, the news page hides its close button.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_close).visibility)
    }
}
