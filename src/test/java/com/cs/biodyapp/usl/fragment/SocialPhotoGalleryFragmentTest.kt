/*
 * Exercises the community photo gallery and the photo-sending screen, checking results by reading
 * the backend's photo list over HTTP. serverPhotos fetches the photos as JSON objects, and tests
 * poll it with waitUntil because likes and uploads reach the backend after a delay. sendScreen
 * writes a JPEG into the personal gallery and opens TakeSocialPhotoActivity with its file name.
 * preparedSize reads the size of the image_tmp file that screen writes to its cache dir. startApp,
 * click, idle, waitUntil and signUpAndLogIn come from the activity test package.
 */
package com.cs.biodyapp.usl.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.navigation.findNavController
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.ui.activity.LoginActivity
import com.cs.biodyapp.ui.activity.TakeSocialPhotoActivity
import com.cs.biodyapp.ui.activity.click
import com.cs.biodyapp.ui.activity.idle
import com.cs.biodyapp.ui.activity.signUpAndLogIn
import com.cs.biodyapp.ui.activity.startApp
import com.cs.biodyapp.ui.activity.waitUntil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import java.net.URL

/** Community photos: browsed near the country, liked, and sent with a comment. */
@RunWith(HostRunner::class)
class SocialPhotoGalleryFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Reads the photosList array of the reply; photo_quantity asks for at most 100, so photos
     * beyond that are not seen.
     */
    private fun serverPhotos() = JsonParser.parseString(URL(server.baseUrl() + "rest/get_photos_by_coordinates?photo_quantity=100").readText())
        .asJsonObject.getAsJsonArray("photosList").map { it.asJsonObject }

    /** A picture of the personal gallery, handed on as the gallery's community button does. */
    private fun sendScreen(width: Int = 90, height: Int = 70): TakeSocialPhotoActivity {
        // The file is named by the "photo" extra below; mkdirs creates the folders on first use.
        val file = File(GalleryManager.STORAGE_FILE, "garden_gallery/radish.jpeg").apply { parentFile!!.mkdirs() }
        // A blank bitmap compressed at quality 90; only its width and height matter to the size
        // tests.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Robolectric.buildActivity(TakeSocialPhotoActivity::class.java,
            Intent().putExtra("photo", "radish.jpeg")).setup().get()
    }

    /** Width and height of the picture the screen has prepared for sending. */
    private fun preparedSize(send: TakeSocialPhotoActivity): Pair<Int, Int> {
        // single fails if the screen wrote no image_tmp file, or more than one.
        val prepared = send.cacheDir.listFiles()!!.single { it.name.startsWith("image_tmp") }
        // inJustDecodeBounds fills outWidth and outHeight without decoding pixels, so only the
        // options are read afterwards.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(prepared.path, bounds)
        return bounds.outWidth to bounds.outHeight
    }

    /** The community gallery, opened from the app's start, once its photos have come. */
    private fun openGallery(global: GlobalActivity): SocialPhotoGalleryFragment {
        global.findNavController(R.id.fragment).navigate(R.id.community_photo_dest)
        idle()
        // Found among the nav host's children by type; single fails on none or several.
        val gallery = global.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager
            .fragments.filterIsInstance<SocialPhotoGalleryFragment>().single()
        // Waits for the list to fill, since photosArray[0] below throws on an empty list.
        waitUntil { gallery.photosArray.isNotEmpty() }
        return gallery
    }

    @Test
    fun browseAndLikeAPhoto() {
        val global = startApp()
        val gallery = openGallery(global)
        val shown = gallery.photosArray[0]
        global.click(R.id.imageButton6)
        // Polls until the backend's like count for the shown photo equals the count the app now
        // holds.
        waitUntil { serverPhotos().single { it["photo_id"].asLong == shown.id }["photo_likes"].asLong == shown.likes.toLong() }
    }

    @Test
    fun sendAPhotoWithAComment() {
        // Sending goes through a session created by signing up in the running app.
        signUpAndLogIn(server, startApp(), "joy@example.org")
        val send = sendScreen()
        send.findViewById<android.widget.EditText>(R.id.editTextDescription).setText("First radishes")
        // clickMenuItem runs the options menu item as a tap on it would.
        shadowOf(send).clickMenuItem(R.id.action_send)
        waitUntil { serverPhotos().any { it["photo_comment"].asString == "First radishes" } }
    }

    @Test
    fun aWidePictureKeepsItsProportions() {
        // 180×70 comes out as 900×350: the width goes to 900, a factor of 5, and the height
        // follows, 70×5 = 350.
        assertEquals(900 to 350, preparedSize(sendScreen(180, 70)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureAlreadyOfTheSendSizeIsPrepared() {
        // Native graphics handles real pixels; a picture already 900×700 keeps that size.
        assertEquals(900 to 700, preparedSize(sendScreen(900, 700)))
    }

    @Test
    fun sendingWithoutLoginOpensTheLoginPage() {
        val send = sendScreen()
        shadowOf(send).clickMenuItem(R.id.action_send)
        // Polls until an activity start is recorded; peek leaves it queued for the next line to
        // take.
        waitUntil { shadowOf(send).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(send).nextStartedActivity.component?.className)
    }

    @Test
    fun quickDoubleTapLikesOnce() {
        val global = startApp()
        val gallery = openGallery(global)
        val shown = gallery.photosArray[0]
        val before = shown.likes
        // Two taps with no idle between them must raise the local count by one only.
        global.findViewById<android.view.View>(R.id.imageButton6).performClick()
        global.findViewById<android.view.View>(R.id.imageButton6).performClick()
        assertEquals(before + 1, shown.likes)
        waitUntil { serverPhotos().single { it["photo_id"].asLong == shown.id }["photo_likes"].asLong == shown.likes.toLong() }
    }
}
