/*
 * Covers the collaborative vegetable screens from a settled app start, with native graphics so
 * that draw can save screens as PNG files under target. start navigates and records the activity,
 * and current returns the fragment now shown. rows and texts flatten RecyclerViews and view trees
 * into lists of visible strings, which most assertions compare. giveLocation delivers a fixed fix
 * to the location view model's private callback in place of the location services. editFirstTask
 * ends with the month editor open and January toggled, which the vote tests then validate, cancel
 * or send.
 */
package com.cs.biodyapp.usl.fragment.collaboration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.logInThroughApp
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.startSettled
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.view.MonthView
import com.cs.biodyapp.viewmodel.LocationViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/**
 * Collaborative vegetables from the app's start: the search list, a vegetable's tabs, month votes
 * and the calendar intent, and the dictionary from the main menu, against the stand-in backend.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollabTest {

    private lateinit var server: BackendServer
    private lateinit var activity: GlobalActivity

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sets the activity field, so start must run before current, giveLocation or draw.
     */
    private fun start(destination: Int): Fragment {
        activity = startSettled()
        activity.findNavController(R.id.fragment).navigate(destination)
        idle()
        return current()
    }

    /**
     * The primary navigation fragment of the nav host, i.e. the destination on screen; !! throws
     * if there is none.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Only attached children are listed, so rows not laid out are left out.
     */
    private fun rows(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    /**
     * Depth-first, so strings come in layout order; a row holding a name label then a count label
     * yields [name, count].
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** The location services' part: a fix delivered to the activity's location callback. */
    private fun giveLocation() {
        val vm = ViewModelProvider(activity)[LocationViewModel::class.java]
        // Reflection on the private field "locationCallback"; renaming that field breaks this
        // helper.
        val field = LocationViewModel::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }
        (field.get(vm) as LocationCallback).onLocationResult(LocationResult.create(listOf(Location("fused").apply {
            // The result is delivered synchronously; idle then lets observers of the location
            // react.
            latitude = 45.76; longitude = 4.84
        })))
        idle()
    }

    private fun draw(name: String, root: View = activity.window.decorView) {
        // coerceAtLeast(1) keeps createBitmap from failing on an unmeasured view whose width or
        // height is 0.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path resolved against the working directory; the target folder must already
        // exist for the stream to open.
        File("target/screen-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens the collab search, taps the named vegetable and waits for its tabs. */
    private fun openVegetable(name: String): VegetableFragment {
        val search = start(R.id.collab_dest)
        val rv = search.requireView().findViewById<RecyclerView>(R.id.rv_vegetables)
        // At least one row must be shown before searching by name; first throws if no row holds
        // that text.
        idleUntil("the vegetable list") { rv.childCount > 0 }
        rows(rv).first { name in texts(it) }.performClick()
        idle()
        return current() as VegetableFragment
    }

    @Test
    fun searchFiltersTheVegetablesOfTheLanguageByName() {
        val search = start(R.id.collab_dest)
        val rv = search.requireView().findViewById<RecyclerView>(R.id.rv_vegetables)
        // Six vegetables for the language; "tO" must leave two, Potato and Tomato, showing the
        // filter ignores case.
        idleUntil("the vegetable list") { rv.childCount == 6 }
        search.requireView().findViewById<EditText>(R.id.et_search).setText("tO")
        idleUntil("the filtered list") { rv.childCount == 2 }
        // Flattening each row's texts also asserts that each row shows only its name.
        assertEquals(listOf("Potato", "Tomato"), rows(rv).flatMap { texts(it) })
        draw("collab_search")
    }

    @Test
    fun vegetableShowsItsDetailsAndTasksWithMonthVotesNearTheLocation() {
        val vegetable = openVegetable("Tomato")
        giveLocation()
        val root = vegetable.requireView()
        idleUntil("the description") { "Warmth-loving annual grown for its fruit." in texts(root) }
        assertTrue("Basil, carrot, parsley" in texts(root))
        draw("collab_detail")
        // The tasks tab fills separately, so it gets its own wait.
        root.findViewById<View>(R.id.tv_tab_actions).performClick()
        idleUntil("the tasks") { "Harvest" in texts(root) }
        assertTrue("Full sun" in texts(root))
        draw("collab_actions")
    }

    /** Opens the Tomato's tasks with a location, in edit mode, and taps January in the first task's editor. */
    private fun editFirstTask(): View {
        val root = openVegetable("Tomato").requireView()
        giveLocation()
        root.findViewById<View>(R.id.tv_tab_actions).performClick()
        idleUntil("the tasks") { "Sow under cover" in texts(root) }
        // Edit mode makes the month rows open the editor when tapped.
        root.findViewById<View>(R.id.btn_edit).performClick()
        idle()
        rows(firstMonths(root))[0].performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The editor's first row is January; one tap toggles it.
        rows(dialog.findViewById<RecyclerView>(R.id.rv_edit_months)!!)[0].performClick()
        idle()
        draw("collab_edit", dialog.window!!.decorView)
        return root
    }

    private fun firstMonths(root: View): RecyclerView =
        root.findViewById<ViewGroup>(R.id.ll_actions).getChildAt(0).findViewById(R.id.rv_months)

    private fun unsaved(root: View): View =
        root.findViewById<ViewGroup>(R.id.ll_actions).getChildAt(0).findViewById(R.id.tv_unsaved_changes)

    /**
     * MonthView.monthQuantity of the first task's first month; the assertions below read it as a
     * share of votes, e.g. 25 for one vote of four.
     */
    private fun januaryVotes(root: View) = (firstMonths(root).getChildAt(0) as MonthView).monthQuantity

    @Test
    fun loggedInVoteChangesTheMonthCountsAndATaskGoesToTheCalendar() {
        logInThroughApp(server, "gardener@example.org", "Gardener")
        val root = editFirstTask()
        // Still 0 before sending: the toggle exists only in the app so far.
        assertEquals(0, januaryVotes(root))
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_validate)!!.performClick()
        idle()
        // Validating the editor shows the unsaved-changes label on the task.
        assertEquals(View.VISIBLE, unsaved(root).visibility)
        root.findViewById<View>(R.id.btn_send_to_server).performClick()
        // Three seeded gardeners chose other months; now one vote of four is January's.
        idleUntil("the new counts") { januaryVotes(root) == 25 }
        draw("collab_votes", root.findViewById(R.id.ll_actions))

        // The calendar icon of the first task starts an edit intent on the events URI, titled
        // vegetable, " - ", task.
        root.findViewById<ViewGroup>(R.id.ll_actions).getChildAt(0).findViewById<View>(R.id.img_add_calendar).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("Tomato - Sow under cover", intent.getStringExtra(CalendarContract.Events.TITLE))
    }

    @Test
    fun voteWithoutLoginAsksForLogin() {
        val root = editFirstTask()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_validate)!!.performClick()
        // Not logged in: sending must open the login screen instead of posting.
        root.findViewById<View>(R.id.btn_send_to_server).performClick()
        idleUntil("the login screen") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == "com.cs.biodyapp.ui.activity.LoginActivity"
        }
    }

    @Test
    fun monthTappedTwiceRecordsNoChange() {
        val root = editFirstTask()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A second tap on January undoes the toggle made by editFirstTask, so validating leaves
        // nothing to save.
        rows(dialog.findViewById<RecyclerView>(R.id.rv_edit_months)!!)[0].performClick()
        dialog.findViewById<View>(R.id.btn_validate)!!.performClick()
        idle()
        assertTrue(!dialog.isShowing)
        assertEquals(View.GONE, unsaved(root).visibility)
    }

    @Test
    fun monthToggledInACancelledEditorIsNotSent() {
        logInThroughApp(server, "gardener@example.org", "Gardener")
        val root = editFirstTask()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_validate)!!.performClick()
        idle()
        rows(firstMonths(root))[0].performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // February is toggled in a reopened editor; cancelling must discard it, leaving only
        // January to send.
        rows(dialog.findViewById<RecyclerView>(R.id.rv_edit_months)!!)[1].performClick()
        dialog.cancel()
        idle()
        root.findViewById<View>(R.id.btn_send_to_server).performClick()
        idleUntil("the new counts") { januaryVotes(root) == 25 }
        // One seeded gardener chose February; the cancelled tap adds no second vote.
        assertEquals(25, (firstMonths(root).getChildAt(1) as MonthView).monthQuantity)
    }

    @Test
    fun dictionaryFromTheMainMenuExpandsATerm() {
        val menu = start(R.id.main_menu_dest)
        menu.requireView().findViewById<View>(R.id.action_dictionary).performClick()
        idle()
        val rv = current().requireView().findViewById<RecyclerView>(R.id.expandable_list_view_dictionary)
        // The first row's first text is the term; tapping the row expands it to show its
        // definition.
        assertEquals("Sowing under cover", texts(rv.getChildAt(0)).first())
        rv.getChildAt(0).performClick()
        idle()
        assertTrue("Sowing in pots or trays, in a greenhouse or indoors, before moving the young plants outside." in texts(rv))
        draw("dictionary")
    }
}
