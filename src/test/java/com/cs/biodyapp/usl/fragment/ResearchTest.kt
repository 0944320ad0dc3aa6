package com.cs.biodyapp.usl.fragment

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util.PlantDatabase
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.SplashDestination
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** Plant research as the main menu opens it: a plant searched, its tasks and its neighbours. */
@RunWith(HostRunner::class)
class ResearchTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
        // The plant table is read once a process, in the language of that moment.
        PlantDatabase::class.java.getDeclaredField("plantsByShortName").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the research from the main menu, types this text and picks its one suggestion. */
    private fun searchFor(typed: String): GlobalActivity {
        val activity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
        // The splash settles first (the first start then opens the tutorial).
        val splash = ViewModelProvider(activity)[SplashScreenViewModel::class.java]
        var waited = 0
        while (splash.screen.value == SplashDestination.SPLASH && waited++ < 250) { Thread.sleep(20); idle() }
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.main_menu_dest
        idle()
        activity.findViewById<View>(R.id.action_research).performClick()
        idle()

        val search = activity.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view)
        search.requestFocus()
        search.setText(typed)
        waited = 0
        while (search.adapter.count != 1 && waited++ < 100) { Thread.sleep(20); idle() }
        // The one suggestion is picked from the drop-down.
        search.showDropDown()
        idle()
        // The host draws no pop-up, so the tap on the first row is made on the drop-down's list.
        val list = (AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            .apply { isAccessible = true }.get(search) as ListPopupWindow).listView!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        return activity
    }

    @Test
    @Config(qualifiers = "fr")
    fun searchedPlantShowsTasksAndNeighbours() {
        val activity = searchFor("caro")
        assertEquals("Carotte", activity.findViewById<TextView>(R.id.textViewName).text.toString())
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.ll_informations).childCount)
        assertEquals("poireau, oignon, ciboulette, laitue, radis, petit pois",
            activity.findViewById<TextView>(R.id.tvAssociationListDo).text.toString())
        assertEquals("aneth", activity.findViewById<TextView>(R.id.tvAssociationListDoNot).text.toString())
    }

    @Test
    @Config(qualifiers = "de-rAT")
    fun germanInAustriaGetsTheDative() {
        val activity = searchFor("Lauch")
        assertEquals("Good companions for dem Lauch", activity.findViewById<TextView>(R.id.tvAssociationDo).text.toString())
        assertEquals("Bad companions for dem Lauch", activity.findViewById<TextView>(R.id.tvAssociationDoNot).text.toString())
    }
}
