/*
 * Exercises the garden designer reached from the main menu tab, checking each UI action against
 * what GardenDesignerDBHelper stores in the database. Every test gets a fresh backend and activity
 * from start, which opens the designer on its default garden of 6 columns by 8 rows. Clicks go
 * through helpers that run the main looper afterwards, and dialogs are found by type in both the
 * designer's and the activity's fragment managers, so a lookup works wherever a dialog was shown.
 * One test also changes the premium state to check the limit on gardens.
 */
package com.cs.biodyapp.usl.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.GridView
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.startSettled
import com.cs.biodyapp.bll.model.Garden
import com.cs.biodyapp.model.db.GardenDesignerDBHelper
import com.cs.biodyapp.model.db.PlantElement
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.io.File

/** The garden designer as the main menu opens it: gardens, plants in cells, custom plants, the limit. */
@RunWith(HostRunner::class)
class GardenDesignerTest {

    /**
     * Started for each test before the activity, whose start-up may call it.
     */
    private lateinit var server: BackendServer
    /**
     * Set in start; every helper below reads its fragments and views.
     */
    private lateinit var activity: GlobalActivity

    @Before
    fun start() {
        // The backend must run before the app starts.
        server = startBackend()
        // The splash settles first (the first start then opens the tutorial).
        activity = startSettled()
        // Selecting the bottom bar item navigates to the main menu, where the designer tile lives.
        activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.main_menu_dest
        // Runs the main looper so the menu's view exists before its tile is clicked.
        idle()
        activity.findViewById<View>(R.id.action_garden_designer).performClick()
        // Lets the navigation to the designer finish before any test reads it.
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs every pending main-looper task, which is what makes clicks and fragment transactions
     * take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looked up again on each access; single() throws unless exactly one GardenDesignerFragment is
     * attached.
     */
    private val designer: GardenDesignerFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!
            .childFragmentManager.fragments.filterIsInstance<GardenDesignerFragment>().single()

    /**
     * Reads the database on each call, so assertions see what the UI has committed.
     */
    private fun gardens() = GardenDesignerDBHelper(activity).findAll()

    /**
     * Clicks a view of the designer and then idles, so the resulting dialog or save has happened.
     */
    private fun click(id: Int) {
        designer.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Cells are the GridLayout's children, so the index is a child position.
     */
    private fun cell(i: Int) = designer.requireView().findViewById<GridLayout>(R.id.garden_layout).getChildAt(i)

    /**
     * Searches both managers, and last() picks the most recently added dialog of that type when
     * several are present.
     */
    private inline fun <reified T : DialogFragment> dialog(): T =
        (designer.childFragmentManager.fragments + activity.supportFragmentManager.fragments)
            .filterIsInstance<T>().last()

    /** Opens the chooser from an empty cell and picks the plant with this short name. */
    private fun choosePlant(cellIndex: Int, shortName: String) {
        // Clicking an empty cell opens the plant chooser dialog.
        cell(cellIndex).performClick()
        idle()
        val grid = dialog<GardenPlantChooserDialog>().dialog!!.findViewById<GridView>(R.id.plants_grid_view)
        // first throws if no plant in the grid has that short name.
        val position = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as PlantElement).shortName == shortName }
        // Clicks the item at that position with no view, which is enough for the grid's item
        // listener.
        grid.performItemClick(null, position, position.toLong())
        idle()
    }

    @Test
    fun gardensAreCreatedRenamedResizedAndDeleted() {
        // The designer creates one default garden on its first start.
        assertEquals("My garden", gardens().single().name)
        // 6 columns by 8 rows gives 48 cells.
        assertEquals(6 * 8, designer.requireView().findViewById<GridLayout>(R.id.garden_layout).childCount)
        // A plant in cell 0, so the resize below can be seen to remove it.
        choosePlant(0, "carrot")

        click(R.id.settings_fab_button)
        val settings = dialog<GardenDesignerSettingsDialog>().dialog!!
        settings.findViewById<EditText>(R.id.name).setText("Kitchen beds")
        // Five columns with the row count unchanged: 5 × 8 = 40 cells.
        settings.findViewById<NumberPicker>(R.id.column).value = 5
        settings.findViewById<View>(R.id.settings_validation_button).performClick()
        idle()
        // single() also checks that the settings dialog updated the garden instead of adding a
        // second one.
        val renamed = gardens().single()
        assertEquals("Kitchen beds", renamed.name)
        assertEquals(5, renamed.columnCount)
        // A new size drops the plants, whose cells no longer hold.
        assertTrue(renamed.plants.isEmpty())
        assertEquals(5 * 8, designer.requireView().findViewById<GridLayout>(R.id.garden_layout).childCount)

        // Deleting asks for confirmation first; the positive button below confirms it.
        click(R.id.delete_button)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The last garden gone, the designer starts a default one.
        val left = gardens().single()
        assertEquals("My garden", left.name)
        // A new id shows that the default garden was created fresh, not kept.
        assertTrue(left.id != renamed.id)
    }

    @Test
    fun plantGoesInACellWithDateAndCommentsThatCanBeCleared() {
        choosePlant(3, "carrot")
        // The cell stores the chosen plant, whose long name is checked against the short name
        // picked.
        assertEquals("the carrot", gardens().single().plants.getValue(3).longName)

        // Clicking a cell that already holds a plant opens the plant dialog instead of the
        // chooser.
        cell(3).performClick()
        idle()
        val plantDialog = dialog<GardenDesignerPlantDialog>().dialog!!
        // The date is typed into the first field as text and stored as that same text.
        plantDialog.findViewById<EditText>(R.id.firstRow).setText("02/05/2021")
        plantDialog.findViewById<EditText>(R.id.secondRow).setText("Sown thin")
        plantDialog.findViewById<View>(R.id.btn_save).performClick()
        idle()
        val plant = gardens().single().plants.getValue(3)
        assertEquals("02/05/2021", plant.date)
        assertEquals("Sown thin", plant.comments)

        // Reopened: the date cleared by its button, the comment erased.
        cell(3).performClick()
        idle()
        val reopened = dialog<GardenDesignerPlantDialog>().dialog!!
        // The dialog's delete button clears the date field.
        reopened.findViewById<View>(R.id.delete_button).performClick()
        // An empty comment is stored as null, not as an empty string.
        reopened.findViewById<EditText>(R.id.secondRow).setText("")
        reopened.findViewById<View>(R.id.btn_save).performClick()
        idle()
        val cleared = gardens().single().plants.getValue(3)
        assertEquals(null, cleared.date)
        assertEquals(null, cleared.comments)
    }

    @Test
    fun customPlantWithAPhotoGoesInACell() {
        // The host's part: a camera app that answers the capture intent.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // The "Other" entry opens the dialog for adding a custom plant.
        choosePlant(1, "Other")
        val add = dialog<GardenAddPlantDialog>().dialog!!
        // The camera button opens a choice dialog; item 0 below is the camera.
        add.findViewById<View>(R.id.camera).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        idle()
        // The capture intent, recorded because of the resolve info registered above.
        val capture = shadowOf(activity).nextStartedActivityForResult
        // The camera writes its picture where it was asked.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!.removePrefix("/external_files/")
        // The URI path, minus its "/external_files/" prefix, is taken relative to the external
        // files directory; a 4 by 4 JPEG is written there as the camera's picture.
        File(activity.getExternalFilesDir(null), output).outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // With RESULT_OK the dialog takes the file that was just written as the plant's picture.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        idle()
        add.findViewById<EditText>(R.id.name_editText).setText("Old rose")
        // Validating puts the custom plant in cell 1, the cell the chooser was opened from.
        add.findViewById<View>(R.id.validation_button).performClick()
        idle()

        val plant = gardens().single().plants.getValue(1)
        assertEquals("Old rose", plant.longName)
        assertTrue(plant.isCustom)
        // The stored image path points to a non-empty file.
        assertTrue(File(plant.imageFilename).length() > 0)
    }

    @Test
    fun gardenCountIsLimited() {
        // The store's billing (the stand-in) answers unpaid to the app's billing and then to the
        // designer's (the buy prompt counter counts each answer): no second garden; the purchase is
        // offered instead.
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Waits until the counter has counted both unpaid answers before the add button is
        // pressed.
        idleUntil("both unpaid answers") { prefs.getInt("pref_key_buy_app_counter", 0) == 2 }
        click(R.id.add_button)
        // Polls at most 100 times, 20 ms apart (about two seconds), idling the looper each round
        // until the purchase dialog's background view shows.
        var waited = 0
        while (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.imageViewBackground) == null && waited++ < 100) {
            Thread.sleep(20); idle()
        }
        // The refused add leaves only the default garden.
        assertEquals(1, gardens().size)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.imageViewBackground) != null)

        // Paid (set by the test): five gardens at most.
        designer.onPremiumSet(true)
        idle()
        // One garden plus five clicks: the first four add gardens 2 to 5, and the fifth is refused
        // with a toast.
        repeat(5) { click(R.id.add_button) }
        assertEquals(5, gardens().size)
        assertEquals(activity.getString(R.string.garden_designer_max_gardens_reached), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun gardensSharingANameStayApart() {
        // Inserts a second garden under the default's name straight through the helper, with no UI
        // involved.
        GardenDesignerDBHelper(activity).insertGarden(Garden().apply { name = "My garden"; columnCount = 6; rowCount = 8 })
        assertEquals(listOf("My garden", "My garden"), gardens().map { it.name })
        // Neither garden takes the other's plants, though their names are equal.
        assertTrue(gardens().all { it.plants.isEmpty() })
    }
}
