/*
 * Lets the user attach a photo and a description and upload them to the community service, then
 * shows a moderation notice. A photo reaches photoFile by one of three paths: a file name in the
 * "photo" extra re-encoded by renderPhoto, a camera capture written to the file handed over
 * through setImageFile, or a gallery pick copied into a newly created file. Each path shows the
 * image on photoButton and sets hasPhoto. The send menu action calls sendPhoto, which refuses to
 * upload until hasPhoto is true, uploads photoFile on an IO coroutine and switches to the main
 * thread for every UI change. The destroyed flag, toggled by onResume and onStop, keeps the
 * success dialog from opening while the activity is stopped.
 */
package com.cs.biodyapp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.viewmodel.ErrorHandler
import com.cs.biodyapp.viewmodel.RetrySnackbarFactory
import app.callback.ImageFileReceiver
import app.contract.IntentResultContract
import app.repository.CommunityRepository
import app.util.FeatureToggles
import app.util.PhotoSourceDialog
import astro.TopocentricPosition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@AndroidEntryPoint
class TakeSocialPhotoActivity : HiltTakeSocialPhotoActivity(), ImageFileReceiver {
    /**
     * Filled by Hilt field injection and used only by sendPhoto.
     */
    @Inject
    lateinit var communityRepository: CommunityRepository
    /**
     * The file sendPhoto uploads. The camera flow needs it set through setImageFile before the
     * capture returns. renderPhoto and the gallery flow point it at a file they have just written.
     */
    private var photoFile: File? = null
    private lateinit var photoButton: ImageButton
    /**
     * Gate for sendPhoto. It is set true by each photo flow once its bitmap is ready and is never
     * reset to false.
     */
    private var hasPhoto = false
    lateinit var description: EditText
    lateinit var progressBar: ProgressBar
    /**
     * True from onStop until the next onResume. The upload's success block checks it so the dialog
     * is not built for an activity that has gone to the background.
     */
    var destroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_social_photo)
        photoButton = findViewById(R.id.imageButton)
        description = findViewById(R.id.editTextDescription)
        progressBar = findViewById(R.id.progressBar2)

        // Stays hidden until sendPhoto starts an upload; the finally block in sendPhoto hides it
        // again.
        progressBar.visibility = View.INVISIBLE

        // Without extras, or without a "photo" string, nothing is rendered and the user must pick
        // an image through the picture button.
        val b = intent.extras
        if (b != null) {
            val fileName = b.getString("photo")
            fileName?.let {
                renderPhoto(it)
            }

            if (FeatureToggles.enabled)
                Log.d("PHOTO", "filename $fileName")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.take_photo_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                // The EditText doubles as the View that sendPhoto's catch blocks anchor their
                // snackbars to.
                sendPhoto(description)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        destroyed = false
    }

    override fun onStop() {
        super.onStop()
        destroyed = true
    }

    fun onTouchPictureButton(view: View?) {
        // Passes the current description text, the current date, both launchers and this activity
        // as the ImageFileReceiver that can set photoFile through setImageFile.
        PhotoSourceDialog.createPhotoDialog(this, description.text.toString(), Date(), true, cameraLauncher, galleryLauncher, this).show()
    }

    /**
     * Launchers are registered in property initializers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val cameraLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == RESULT_OK) {
            // The FileProvider authority string must match a provider declared for the app, or
            // getUriForFile throws. A null photoFile only records an exception and leaves hasPhoto
            // unchanged.
            photoFile?.let { file ->
                val photoUri = FileProvider.getUriForFile(
                        this,
                        "com.cs.biodyapp.provider",
                        file)

                if (FeatureToggles.enabled)
                    Log.d("MoonGarden", "file path " + (photoUri?.toString() ?: ""))

                try {
                    // The capture is decoded through its URI before the stream below opens the
                    // same file. Opening a FileOutputStream truncates it, so reversing the order
                    // would read an empty file.
                    val bitmap = GalleryManager.resizeBitmap(this, photoUri, maxSizePhoto)

                    photoButton.setImageBitmap(bitmap)

                    hasPhoto = true

                    // The resized bitmap replaces the full-size capture in place at JPEG quality
                    // 100.
                    val stream = FileOutputStream(file)
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                    stream.close()
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            } ?: FirebaseCrashlytics.getInstance().recordException(IllegalStateException("After taking picture for community, the photoFile has not been set!"))
        }
    }

    // Displays the picked image and keeps a resized copy of it as the photo to send
    private val galleryLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == RESULT_OK) {
            val data = it.data!!.data

            try {
                // Creates a fresh file named from the current date and the description, so the
                // picked source is never written to.
                val photoFile = GalleryManager.createImageFile(this, GalleryPhotosContract.getDateString(java.util.Date()),
                        "photo social", description.text.toString(), true)

                // The field is assigned before resizing, so if a later step throws, photoFile
                // already points at the new file while hasPhoto stays false.
                this.photoFile = photoFile

                val bitmap = GalleryManager.resizeBitmap(this, data!!, maxSizePhoto)

                val stream = FileOutputStream(photoFile)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()

                hasPhoto = true
                // The button shows the original picked URI, not the resized copy written to
                // photoFile.
                photoButton.setImageURI(data)
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Decodes a stored garden photo, applies its EXIF orientation and a 900x700 bound, and writes
     * the result to a cache temp file that becomes photoFile.
     */
    private fun renderPhoto(fileName: String) {
        // check whether this is from free or premium garden
        var photo = File(GalleryManager.STORAGE_FILE, "garden_gallery/" + fileName)
        // Falls back to the premium folder. If neither file exists, the method does nothing and
        // hasPhoto stays false.
        if (!photo.exists()) {
            photo = File(GalleryManager.STORAGE_FILE, "garden_gallery_premium/" + fileName)
        }
        if (photo.exists()) {
            // Set before the temp copy is made, so if that copy fails, photoFile still refers to
            // the source file.
            photoFile = photo
            try {
                // With a null suffix, createTempFile appends ".tmp" to a generated name that
                // starts with the given prefix. This local shadows the field until the assignment
                // at the end.
                val photoFile = File.createTempFile(
                        "image_tmp.jpeg",
                        null,
                        cacheDir
                )

                // A full decode fills options.outWidth and outHeight, which are read below as w
                // and h.
                val options = BitmapFactory.Options()
                var bitmap = BitmapFactory.decodeFile(photo.path, options)

                var rotate: Int
                try {
                    val exif = ExifInterface(photo.absolutePath)
                    rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    // An unreadable EXIF block falls back to no rotation, so only the scale is
                    // applied.
                    rotate = ExifInterface.ORIENTATION_NORMAL
                }

                val w = options.outWidth
                val h = options.outHeight
                val maxX = 900
                val maxY = 700
                // Both axes take the smaller of the two bounds' scales, so the image keeps its
                // proportions within 900x700. For example, a 1800x1400 image gives 0.5, so the
                // output is 900x700. A 900x1400 image gives 0.5, so the output is 450x700.
                val scale = minOf(maxX / w.toFloat(), maxY / h.toFloat())
                val mat = Matrix()

                // FLIP_VERTICAL is drawn as a vertical mirror. Orientations not listed get no
                // rotation, only the scale.
                when (rotate) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> mat.setRotate(180f)
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> mat.setScale(1f, -1f)

                    ExifInterface.ORIENTATION_ROTATE_90 -> mat.setRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> mat.setRotate(270f)
                }

                // The scale is computed from the unrotated width and height. A 1400x900 image
                // tagged ROTATE_90 scales by min(900/1400, 700/900) = 0.643 and comes out about
                // 579x900.
                mat.postScale(scale, scale)

                // createBitmap returns the decoded bitmap itself when the matrix is identity, so
                // the decoded one is recycled only when a new bitmap came back.
                val rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, mat, false)
                if (rotated !== bitmap) bitmap.recycle()
                bitmap = rotated

                photoButton.setImageBitmap(bitmap)

                hasPhoto = true

                // The encoded copy goes into the temp file, leaving the gallery file untouched.
                val stream = FileOutputStream(photoFile)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()

                // Swaps photoFile from the gallery file to the temp copy, so the upload sends the
                // rotated and scaled version.
                this.photoFile = photoFile
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }

        }
    }
    fun sendPhoto(v: View) {
        // Without a photo, only a toast is shown and no upload or spinner starts.
        if (!hasPhoto) {
            Toast.makeText(applicationContext, getString(R.string.pls_add_photo), Toast.LENGTH_LONG).show()
        } else {
            progressBar.visibility = View.VISIBLE

            // Missing keys yield null pseudo and email, which are passed to the upload as they
            // are.
            val prefs = getSharedPreferences("com.cs.biodyapp.preferencesfile", Context.MODE_PRIVATE)
            val pseudo = prefs.getString("com.cs.biodyapp.pseudo", null)
            val email = prefs.getString("com.cs.biodyapp.email", null)
            val country = Locale.getDefault().country

            val params = HashMap<String, Any?>(5)
            if (FeatureToggles.enabled)
                Log.d("SEND_PHOTO", params.toString())
            // lifecycleScope ties the upload coroutine to the activity's lifecycle. Network work
            // runs on IO and every view change is wrapped in withContext(Main).
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Latitude and longitude are both null when TopocentricPosition.current is
                    // null.
                    val response = communityRepository.uploadPhoto(photoFile!!, description.text.toString(),
                            TopocentricPosition.current?.latitude,
                            TopocentricPosition.current?.longitude,
                            pseudo, email, country)

                    if (FeatureToggles.enabled)
                        Log.d("TakeSocialPhotoActivity", "file uploaded")
                    withContext(Dispatchers.Main) {
                        // Dispatch the response to the user
                        ErrorHandler.handleError(R.string.error_send_photo, response, object : ErrorHandler {
                            override fun badRequest() {
                                RetrySnackbarFactory(R.string.update_message).createSnackbar(description, this@TakeSocialPhotoActivity)
                            }

                            override fun unauthorized() {
                                val intent = Intent(this@TakeSocialPhotoActivity, LoginActivity::class.java)
                                this@TakeSocialPhotoActivity.startActivity(intent)
                            }

                            override fun forbidden() {
                                val intent = Intent(this@TakeSocialPhotoActivity, LoginActivity::class.java)
                                this@TakeSocialPhotoActivity.startActivity(intent)
                            }

                            override fun notFound() {
                                Log.w("TakeSocialPhotoActivity", "Not found when sending photo")
                            }

                            override fun conflict() {
                                Log.w("TakeSocialPhotoActivity", "conflict when sending photo")
                            }

                            override fun timeout() {
                                Log.w("TakeSocialPhotoActivity", "timeout when sending photo")
                            }

                            override fun noConnection() {
                                RetrySnackbarFactory(R.string.no_internet).createSnackbar(description, this@TakeSocialPhotoActivity)
                            }

                            override fun serverUnavailable() {
                                RetrySnackbarFactory(R.string.error_server_unavailable).createSnackbar(description, this@TakeSocialPhotoActivity)
                            }

                            override fun unknownError(messageRes: Int, e: Exception) {
                                RetrySnackbarFactory(messageRes).createSnackbar(description, this@TakeSocialPhotoActivity)
                            }                                }) {
                            // The trailing block builds the "photo sent" dialog only while
                            // destroyed is false. Its ok button finishes the activity.
                            if (!destroyed) {
                                val builder = AlertDialog.Builder(this@TakeSocialPhotoActivity)
                                builder.setMessage(getString(R.string.photo_visible_moderation))
                                        .setTitle(getString(R.string.photo_sent))

                                // Set up the buttons
                                builder.setPositiveButton("ok") { _, _ -> finish() }

                                val dialog = builder.create()
                                dialog.show()
                            }
                        }
                    }
                } catch (e: HttpException) {
                    // UnknownHostException is caught before the general Exception clause, so a
                    // missing network gets its own message. Every other failure, including
                    // HttpException, shows error_send_photo anchored on v.
                    withContext(Dispatchers.Main) { RetrySnackbarFactory(R.string.error_send_photo).createSnackbar(v, this@TakeSocialPhotoActivity) }
                } catch (e:UnknownHostException) {
                    withContext(Dispatchers.Main) { RetrySnackbarFactory(R.string.error_no_network).createSnackbar(v, this@TakeSocialPhotoActivity) }
                } catch (e:Exception) {
                    withContext(Dispatchers.Main) { RetrySnackbarFactory(R.string.error_send_photo).createSnackbar(v, this@TakeSocialPhotoActivity) }
                } finally {
                    // Hides the spinner on success and on each caught failure alike.
                    withContext(Dispatchers.Main) {
                        progressBar.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Receiver callback that supplies the file the camera writes into; cameraLauncher reads it
     * when the capture returns.
     */
    override fun setImageFile(file: File) {
        this.photoFile = file
    }

    companion object {
        private const val TAG = "TakeSocialPhotoActivity"
        /**
         * Size bound handed to GalleryManager.resizeBitmap by the camera and gallery flows.
         * renderPhoto uses its own 900x700 bound instead.
         */
        const val maxSizePhoto = 1024
    }

}
