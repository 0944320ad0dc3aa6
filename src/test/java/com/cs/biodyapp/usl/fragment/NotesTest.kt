/*
 * Covers the day's note with its photos, and the all-notes list with swipe removal, undo and the
 * iCal e-mail export. Each test starts GlobalActivity as a returning user, waits until billing has
 * answered unpaid, and then navigates straight to the screen under test. Notes live in the
 * "PrefsNotes" shared preferences keyed by the digits of a date, and photos in
 * GalleryPhotosContract, so assertions read those stores directly. Camera and gallery results are
 * faked by writing the file the app expects and then delivering an activity result.
 */
package com.cs.biodyapp.usl.fragment

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils2
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.adapter.forum.NotesAdapter
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.cs.biodyapp.viewmodel.TodayViewModel
import java.io.File
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.BackendServer

/** The note of the selected day with its photos, and the all-notes list with its iCal e-mail. */
@RunWith(HostRunner::class)
class NotesTest {

    /**
     * Started before the activity in each test, because the app's start-up calls it.
     */
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // Must run before start, since start waits for an answer from billing.
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs all pending main-looper tasks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(destination: Int): GlobalActivity {
        // A returning user: the splash goes home, not to the first-run tutorial.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstLaunch", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit()
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
        // The store's billing (the stand-in) answers the app's billing unpaid before a screen opens.
        idleUntil("billing's answer") { ViewModelProvider(activity)[PurchasesViewModel::class.java].premium.value == false }
        activity.findNavController(R.id.fragment).navigate(destination)
        // Lets the navigation finish so the destination's views can be found.
        idle()
        return activity
    }

    /** The all-notes list, opened over two stored notes: 2 Jan "Plant garlic" and 5 Jan "Harvest leeks". */
    private fun allNotesOfTwo(): GlobalActivity {
        // Both notes are committed before the activity starts, and isNote marks that notes exist.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE).edit()
            .putString("05012024", "Harvest leeks").putString("02012024", "Plant garlic").putBoolean("isNote", true).commit()
        return start(R.id.all_notes_dest)
    }

    @Test
    fun noteAndPhotoAreKeptForTheSelectedDay() {
        val activity = start(R.id.note_dest)
        activity.findViewById<EditText>(R.id.editTextNote).setText("Sow radishes")
        // button3 saves the typed note under the selected day, which is today at start.
        activity.findViewById<View>(R.id.button3).performClick()
        idle()
        val notes = activity.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE)
        // The key is today's date as formatDateDigits produces it.
        assertEquals("Sow radishes", notes.getString(DateUtils2.formatDateDigits(Date()), null))
        val model = activity.monthModelManager.calendarModel
        // The selected day in the calendar model is marked as having a saved note.
        assertTrue(model.getItem(model.getSelectedPosition())!!.isNoteSaved())

        // The day's photo: the camera writes to the FileProvider file the app hands it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // ll_gallery holds one child cell per photo of the day.
        val cells = activity.findViewById<LinearLayout>(R.id.ll_gallery)
        val before = cells.childCount
        activity.findViewById<View>(R.id.image_button_take_photo).performClick()
        // Item 0 of the photo dialog is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val camera = shadowOf(activity).nextStartedActivityForResult
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera is handed a content URI from the app's FileProvider, not a plain file path.
        assertEquals("com.cs.biodyapp.provider", output.authority)
        // The photo row the app created before the camera started names the file to fill.
        val photo = GalleryPhotosContract.getLastPhoto(activity)
        // Writes an 8 by 8 JPEG where that row points, standing in for the camera's write.
        File(GalleryManager.STORAGE_FILE, GalleryManager.GALLERY_PATH + photo.fileName).outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
        // Exactly one cell was added.
        assertEquals(before + 1, cells.childCount)
        // The photo is dated today.
        assertEquals(GalleryPhotosContract.getDateFormattedString(Date()), photo.getDateFormattedString())
    }

    /**
     * Native graphics mode lets the picked JPEG really be decoded, which the final wait on the
     * cell's drawable needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoPickedFromTheGalleryAddsItsCell() {
        val activity = start(R.id.note_dest)
        val cells = activity.findViewById<LinearLayout>(R.id.ll_gallery)
        val before = cells.childCount
        activity.findViewById<View>(R.id.image_button_take_photo).performClick()
        // Item 1 of the photo dialog is the gallery, started through a chooser.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The phone's gallery keeps the picture in its media store and hands back its content URI.
        val picked = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "radishes.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })!!
        // The DATA column gives the file path the media store assigned to the new entry.
        val stored = activity.contentResolver.query(picked, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)) }
        // The path's directories may not exist yet, so they are made before the write.
        stored.parentFile!!.mkdirs()
        stored.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picked content URI comes back as the result's data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The cell appears once the picked photo has been copied, which may take several looper
        // rounds.
        idleUntil("the picked photo's cell") { cells.childCount == before + 1 }
        // The new cell is the one at index before, and its picture must be set.
        idleUntil("its picture") { cells.getChildAt(before).findViewById<ImageView>(R.id.image_button_photo).drawable != null }
    }

    @Test
    fun allNotesListDeletesAndMailsTheNotesOnlyForPremium() {
        val started = allNotesOfTwo()
        // The list's adapter, driven directly below instead of by a swipe gesture.
        val adapter = started.findViewById<RecyclerView>(R.id.rv_notes).adapter as NotesAdapter
        // Both stored notes are listed.
        assertEquals(2, adapter.itemCount)

        // A left swipe hands the row to pendingRemoval; the oldest note comes first.
        adapter.pendingRemoval(0)
        // Running the looper applies the removal.
        idle()
        val notes = started.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE)
        // The removed note is deleted from the preferences at once, before the undo window ends.
        assertFalse(notes.contains("02012024"))
        // One row is left.
        assertEquals(1, adapter.itemCount)

        val export = started.findViewById<View>(R.id.fab_export_notes)
        // Unpaid, the export button starts nothing.
        export.performClick()
        idle()
        assertNull(shadowOf(started).nextStartedActivity)

        // Paid (set by the test) once the list's own billing has answered unpaid too (the buy prompt
        // counter counts each answer).
        idleUntil("the list's billing answer") { PreferenceManager.getDefaultSharedPreferences(started).getInt("pref_key_buy_app_counter", 0) == 2 }
        // Sets premium on the activity-scoped view model, which the list observes.
        ViewModelProvider(started)[PurchasesViewModel::class.java].setPremium(true)
        idle()
        // Paid, the export writes the iCal file and starts a chooser.
        export.performClick()
        idle()
        val chooser = shadowOf(started).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_SEND intent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The export writes notes.ical into the gallery folder.
        val ical = File(GalleryManager.STORAGE_FILE, GalleryManager.GALLERY_PATH + "notes.ical").readText()
        assertTrue(ical.startsWith("BEGIN:VCALENDAR") && ical.endsWith("END:VCALENDAR"))
        // The remaining note becomes an all-day event followed by its summary.
        assertTrue(ical.contains("DTSTART;VALUE=DATE:20240105\nSUMMARY:Harvest leeks"))
        // The note removed earlier is left out of the export.
        assertFalse(ical.contains("garlic"))
    }

    /** A note removed within the undo window of an earlier removal can still be undone. */
    @Test
    fun secondRemovalIsUndoneAfterTheFirstWindowEnds() {
        val started = allNotesOfTwo()
        val adapter = started.findViewById<RecyclerView>(R.id.rv_notes).adapter as NotesAdapter
        // The first removal starts its undo window.
        adapter.pendingRemoval(0)
        // Two seconds into the first window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The second removal starts its own window while the first is still open.
        adapter.pendingRemoval(0)
        // 3.5 s after the first removal and 1.5 s after the second, the first window is over and
        // the second is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Collects every Button in the view tree, depth first.
        fun buttons(v: View): List<Button> = when (v) {
            is Button -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
            else -> emptyList()
        }
        // last() picks the most recently added undo button, the one that belongs to the second
        // removal.
        buttons(started.window.decorView).last { it.text == started.getString(R.string.undo) }.performClick()
        idle()
        // The undone note is back in the preferences.
        assertEquals("Harvest leeks", started.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE).getString("05012024", null))
    }

    @Test
    fun noteFieldEmptiesOnADayWithoutNote() {
        // A note for today is stored before the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE).edit()
            .putString(DateUtils2.formatDateDigits(Date()), "Sow radishes").commit()
        val activity = start(R.id.note_dest)
        val note = activity.findViewById<EditText>(R.id.editTextNote)
        // At start the field shows the selected day's note.
        assertEquals("Sow radishes", note.text.toString())
        // Moves the selected day forward by 86,400,000 ms, one day.
        ViewModelProvider(activity)[TodayViewModel::class.java].updateDate(Date(System.currentTimeMillis() + 86_400_000))
        idle()
        // A day without a note empties the field instead of keeping the old text.
        assertEquals("", note.text.toString())
    }

    @Test
    fun pickedPhotoThatCannotBeReadLeavesNoPhoto() {
        val activity = start(R.id.note_dest)
        // The count of today's photos before the pick.
        val photos = GalleryPhotosContract.dayAmountOfPhotos(activity, Date())
        activity.findViewById<View>(R.id.image_button_take_photo).performClick()
        // Item 1 is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The picked picture is gone by the time the app reads it.
        val gone = FileProvider.getUriForFile(activity, "com.cs.biodyapp.provider",
            File(GalleryManager.STORAGE_FILE, GalleryManager.GALLERY_PATH + "gone.jpg"))
        // The returned URI points to a file that was never written, so reading it fails.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(gone))
        // The count returns to what it was, because the photo row added for the failed copy is
        // removed again.
        idleUntil("the failed copy's photo removed") { GalleryPhotosContract.dayAmountOfPhotos(activity, Date()) == photos }
    }
}
