/*
 * Builds a three-item AlertDialog that lets the user add a photo either by taking one with the
 * camera or by picking one from the gallery. For the camera, an image file is first created
 * through GalleryManager and handed to the optional receiver. Its content URI is then passed to
 * the camera app through registerForResultCamera. Gallery picking goes through a chooser launched
 * with registerForResultPick. The caller's launchers and receiver handle the results, and the
 * caller must show the dialog that is returned.
 */
package app.util

import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.callback.ImageFileReceiver
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.Date

internal class PhotoSourceDialog {
    companion object Factory {

        /**
         * Returns a dialog that allows the user to pick an image
         * from the gallery or take a picture
         * @param context, the context needed to launch a dialog
         * @param label, the optional string for the photo's place (location)
         * @param date, the optional date of the photo
         * @param putInDatabase, forwarded to [GalleryManager.createImageFile]
         * @param registerForResultCamera, the activity result that will be invoked when
         * a picture is taken
         * @param registerForResultPick, the activity result that will be invoked when
         * image is picked
         * @param iTakePhoto, the interface that will receive the file for the taken photo
         */
        fun createPhotoDialog(
            context: Context, label: String?, date: Date?,
            putInDatabase: Boolean, registerForResultCamera: ActivityResultLauncher<Intent>,
            registerForResultPick: ActivityResultLauncher<Intent>, iTakePhoto: ImageFileReceiver?
        ): AlertDialog {
            // The click handler matches the tapped label's text against freshly fetched strings.
            // If two labels resolved to the same text, the first matching branch would win.
            val items = arrayOf<CharSequence>(
                context.getString(R.string.take_photo_community),
                context.getString(R.string.choose_gallery),
                context.getString(R.string.cancel)
            )
            val builder = AlertDialog.Builder(context)

            builder.setTitle(context.getString(R.string.add_photo))
            builder.setItems(items) { dialog, item ->
                when (items[item]) {
                    context.getString(R.string.take_photo_community) -> {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // When no app can handle image capture, the branch does nothing and the
                        // dialog simply closes.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            val csvDate = GalleryPhotosContract.getDateString(date)
                            // The file is created before launch so the camera has a place to write
                            // the full-size image.
                            val photoFile: File = GalleryManager.createImageFile(
                                context, csvDate, "photo social",
                                label, putInDatabase
                            )
                            if (FeatureToggles.enabled) Log.d("MoonGarden", "photo file $photoFile")
                            try {
                                // The receiver gets the file before launch, so the result callback
                                // can find where the photo was written. A null receiver is
                                // skipped.
                                iTakePhoto?.setImageFile(photoFile)
                                val authority = "com.cs.biodyapp.provider"
                                // getUriForFile throws IllegalArgumentException when the authority
                                // or the file path does not match a declared FileProvider. The
                                // catch below handles that case.
                                val pictureOutputUri: Uri = FileProvider.getUriForFile(context,
                                    authority, photoFile)
                                if (FeatureToggles.enabled) {
                                    Log.d(
                                        "MoonGarden",
                                        "take picture $pictureOutputUri"
                                    )
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureOutputUri)

                                if (Build.VERSION.SDK_INT <= 21) {
                                    intent.setClipData(ClipData.newRawUri("", pictureOutputUri))
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                }

                                // The ClipData together with the grant flags gives the camera app
                                // temporary read and write access to the content URI it was given.
                                intent.setClipData(ClipData.newRawUri("", pictureOutputUri))
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                registerForResultCamera.launch(intent)
                            } catch (e: java.lang.Exception) {
                                // On failure the exception is recorded in Crashlytics and logged.
                                // The user sees no message and the camera is not launched.
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.e(javaClass.simpleName, " : ", e)
                            }
                        }
                    }
                    context.getString(R.string.choose_gallery) -> {
                        val pickIntent = Intent(Intent.ACTION_PICK)
                        pickIntent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*"
                        )
                        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val chooserIntent =
                            Intent.createChooser(pickIntent, context.getString(R.string.select_photo))
                        registerForResultPick.launch(chooserIntent)
                    }
                    context.getString(R.string.cancel) -> {
                        // The other items need no explicit dismiss, because an AlertDialog closes
                        // by itself after a list item is clicked.
                        dialog.dismiss()
                    }
                }
            }
            return builder.create()
        }
    }
}
