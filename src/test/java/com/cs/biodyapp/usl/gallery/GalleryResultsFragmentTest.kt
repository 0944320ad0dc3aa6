/*
 * Drives the gallery through Robolectric against a local backend that each test starts before it
 * runs and stops after it. The first test opens the main activity and fills today's gallery until
 * four photos are counted. It then checks that the photo list shows as many items as an unfiltered
 * search returns, and that an unpaid user's take-photo click gives a toast ending in (4) and no
 * new dialog, while after premium is set the same click opens one. The second test needs only the
 * application context: the default labels are seeded, and a date-range search for one label keeps
 * just the matching days.
 */
package com.cs.biodyapp.usl.gallery

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.model.db.GalleryLabelsContract
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** The personal gallery from the main menu, its free limit, and the label search it rests on. */
@RunWith(HostRunner::class)
class GalleryResultsFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs what is queued on the main looper, so posted navigation, list updates and toasts take
     * effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun galleryListsThePhotosAndStopsFreeUsersAtFourADay() {
        // A returning user: the splash goes home, not to the first-run tutorial.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstLaunch", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit()
        val activity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
        idle()
        val today = GalleryPhotosContract.getDateString(Date())
        // Photos already stored for today are counted, so this adds only the shortfall up to four,
        // and nothing when four or more exist.
        while (GalleryPhotosContract.dayAmountOfPhotos(activity, Date()) < 4) {
            GalleryManager.createImageFile(activity, today, "Harvest", "", true)
        }
        activity.findNavController(R.id.fragment).navigate(R.id.gallery_results_dest)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_pictures)
        assertEquals(GalleryPhotosContract.searchPhotos(activity, null, null, true, null).size, list.adapter!!.itemCount)

        val dialogBefore = ShadowAlertDialog.getLatestAlertDialog()
        activity.findViewById<View>(R.id.image_button_take_photo).performClick()
        idle()
        // The toast ends with the daily limit, four, which is the count the loop filled today up
        // to.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(4)"))
        assertSame(dialogBefore, ShadowAlertDialog.getLatestAlertDialog())

        // Paid (set by the test) after the store's billing (the stand-in) has answered unpaid.
        val purchases = ViewModelProvider(activity)[PurchasesViewModel::class.java]
        // premium is set to true only after billing's false has been seen, so the two values
        // arrive in that order and the test's value is the last one.
        idleUntil("billing's answer") { purchases.premium.value == false }
        purchases.setPremium(true)
        idle()
        activity.findViewById<View>(R.id.image_button_take_photo).performClick()
        idle()
        assertNotSame(dialogBefore, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun labelsAreSeededAndSearchKeepsTheDaysAndLabelsAsked() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(GalleryLabelsContract.getGalleryLabelsList(context)
            .containsAll(context.resources.getStringArray(R.array.gallery_default_labels).toList()))
        // Beans on the 10th, 12th and 20th, Kale on the 11th: the search from the 10th to the 12th
        // for Beans should keep the 10th and 12th, drop the 11th for its label and the 20th for
        // its date.
        GalleryPhotosContract.addPhoto(context, "20150310", "Beans", "", true)
        GalleryPhotosContract.addPhoto(context, "20150311", "Kale", "", true)
        GalleryPhotosContract.addPhoto(context, "20150312", "Beans", "", true)
        GalleryPhotosContract.addPhoto(context, "20150320", "Beans", "", true)
        val day = SimpleDateFormat("yyyyMMdd", Locale.FRANCE)
        val found = GalleryPhotosContract.searchPhotos(context, day.parse("20150310"), day.parse("20150312"), false, arrayOf("Beans"))
        // The 12th is found although its bound is parsed as midnight, so the end day counts in
        // full; the list order is oldest first.
        assertEquals(listOf("2015-03-10", "2015-03-12"), found.map { it.getDateFormattedString() })
        assertTrue(found.all { it.label == "Beans" })
    }
}
