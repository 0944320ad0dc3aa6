/*
 * Loads, orients, scales and crops garden photos, and manages their files on external storage
 * alongside the rows GalleryPhotosContract keeps for them. Pixels are decoded through getBitmap,
 * orientation is read from each image's EXIF tag, and a Matrix applies it. Files live under
 * STORAGE_FILE in garden_gallery/, with garden_gallery_premium/ tried as a fallback when showing
 * or removing. createImageFile registers a photo before returning its path, and removeImageFile or
 * removePhoto undo that by deleting both file and row.
 */
package com.cs.biodyapp.model.db

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageButton

import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.util.FeatureToggles

import java.io.File
import java.io.IOException

import org.jetbrains.annotations.Contract

object GalleryManager {
    /**
     * Shared by createImageFile, showPicture and removePhoto; as a var, reassigning it moves where
     * all three build paths.
     */
    var STORAGE_FILE =
            Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)
    /**
     * Resolved once when the object initialises, so it keeps the public Pictures directory even if
     * STORAGE_FILE is reassigned.
     */
    val STORAGE_FILE_IF_ERROR =
            Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)
    const val GALLERY_PATH = "garden_gallery/"
    /**
     * Fallback folder read by showPicture and removePhoto; createImageFile never writes here.
     */
    const val GALLERY_PATH_INVERSE = "garden_gallery_premium/"

    /**
     * Returns the image at uri turned upright with its longer side scaled to 1024 pixels, or null
     * when the stream is null, decoding yields nothing, or an IOException is recorded. The uri is
     * opened twice, here for EXIF and again in getBitmap for pixels.
     */
    @WorkerThread
    fun getFullImageFromFileUri(context: Context, uri: Uri): Bitmap? {
        if (FeatureToggles.enabled) {
            Log.d("GalleryManager", "URI gallery manager $uri")
        }
        try {
            context.contentResolver.openInputStream(uri).use { inputStream ->
                if (inputStream != null) {
                    val exifInterface = ExifInterface(inputStream)
                    val orientation = exifInterface
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED)
                    val resolver = context.contentResolver
                    val bitmap = getBitmap(resolver, uri)
                    if (bitmap != null) {
                        return resizeBitmap(bitmap, 1024, orientation)
                    }
                }
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Decodes imagePath, applies its EXIF orientation and stretches it to exactly fill imageView,
     * or reqWidth by reqHeight when the view is unmeasured. The view must be an ImageButton or the
     * final cast throws; a null view or undecodable file returns early.
     */
    fun setFullImageFromFilePath(imagePath: String,
                                 imageView: View?, reqWidth: Int,
                                 reqHeight: Int) {
        if (imageView == null) return
        var intendedWidth = reqWidth
        var intendedHeight = reqHeight
        var width = imageView.getWidth()
        var height = imageView.getHeight()
        // Width 0 means the view has not been measured yet, so the requested size is used instead.
        if (width == 0) {
            width = intendedWidth
            height = intendedHeight
        } else {
            intendedWidth = width
            intendedHeight = height
        }

        val bmOptions = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(imagePath, bmOptions) ?: return
        // Stays NORMAL when EXIF cannot be read, so the image is then drawn unrotated.
        var orientation = ExifInterface.ORIENTATION_NORMAL
        try {
            val exifInterface = ExifInterface(imagePath)
            orientation = exifInterface
                .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        val bmWidth = bmOptions.outWidth
        val bmHeight = bmOptions.outHeight
        val rotated = orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270
        // A 90 or 270 degree turn swaps the axes, so the bitmap height becomes the displayed
        // width; e.g. 4000x3000 turned 90 degrees into a 300x400 view gives scaleX 300/3000 and
        // scaleY 400/4000, both 0.1.
        val scaleX = width.toFloat() / (if (rotated) bmHeight else bmWidth).toFloat()
        val scaleY = height.toFloat() / (if (rotated) bmWidth else bmHeight).toFloat()
        val matrix = Matrix()
        // FLIP_VERTICAL is handled as a vertical mirror. Any value not listed here is drawn
        // unrotated.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.setRotate(180f)
        } else if (orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
            matrix.setScale(1f, -1f)
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.setRotate(90f)
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.setRotate(270f)
        }

        // postScale runs after the rotation, so these factors act on the rotated axes.
        matrix.postScale(scaleX, scaleY)
        val scaledBitmap = Bitmap.createBitmap(bitmap,
                0, 0, bmWidth,
                bmHeight,
                matrix, false)
        bitmap.recycle()
        (imageView as ImageButton).setImageBitmap(scaledBitmap)
    }

    /**
     * Rotates b by its EXIF angle, then cuts the centred square whose side is the shorter
     * dimension; e.g. a 3000x4000 result gives a y offset of (4000-3000)/2 = 500 and a 3000x3000
     * square. Flips and unlisted orientations keep rotation 0.
     */
    fun cropBitmap(b: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        var rotation = 0f
        if (orientation == (ExifInterface.ORIENTATION_ROTATE_180)) {
            rotation = 180f
        } else if (orientation == (ExifInterface.ORIENTATION_ROTATE_270)) {
            rotation = 270f
        } else if (orientation == (ExifInterface.ORIENTATION_ROTATE_90)) {
            rotation = 90f
        }

        matrix.postRotate(rotation)
        val b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true)
        return if (b2.getWidth() < b2.getHeight()) {
            Bitmap.createBitmap(
                    b2, 0, (b2.getHeight() - b2.getWidth()) / 2, b2.getWidth(), b2.getWidth())
        } else {
            Bitmap.createBitmap(
                    b2, (b2.getWidth() - b2.getHeight()) / 2, 0, b2.getHeight(), b2.getHeight())
        }
    }

    /**
     * Reads the EXIF orientation from uri and passes the decoded image to the private
     * resizeBitmap, returning null when getBitmap yields no bitmap; IOException from opening or
     * decoding reaches the caller.
     */
    @Throws(IOException::class)
    fun resizeBitmap(context: Context, uri: Uri, onShortSide: Int): Bitmap? {
        val contentResolver = context.contentResolver
        return contentResolver
            .openInputStream(uri).use {
                val exifInterface = ExifInterface(it!!)
                val orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface
                        .ORIENTATION_NORMAL)
                getBitmap(contentResolver, uri)?.run {
                    resizeBitmap(this, onShortSide, orientation)
                }
            }
    }

    private fun getBitmap(contentResolver: ContentResolver,
                          uri: Uri): Bitmap? {
        // ImageDecoder needs API 28, so older devices go through MediaStore.
        return if (Build.VERSION.SDK_INT < 28) {
            MediaStore.Images.Media
                .getBitmap(contentResolver, uri)
        } else {
            val source = ImageDecoder
                .createSource(contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        }
    }

    /**
     * Scales b, keeping its aspect ratio, so its longer side equals onShortSide, then rotates by
     * the EXIF angle with filtering. E.g. 4000x2000 with 1024: ratio 2, target 1024x512, both
     * scales 0.256.
     */
    private fun resizeBitmap(b: Bitmap, onShortSide: Int,
                             orientation: Int): Bitmap {
        val width = b.getWidth()
        val height = b.getHeight()
        val newSize = onShortSide.toFloat()
        var degrees = 0f
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270f
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90f
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180f
        }

        val targetWidth: Int
        val targetHeight: Int
        val ratio = width.toFloat() / height
        if (ratio > 1) {
            targetWidth = onShortSide
            targetHeight = (newSize / ratio).toInt()
        } else {
            targetHeight = onShortSide
            targetWidth = (newSize * ratio).toInt()
        }

        val scaleWidth = targetWidth.toFloat() / width
        val scaleHeight = targetHeight.toFloat() / height
        val matrix = Matrix()
        // Scaling comes before rotation, so targets refer to the unrotated image and a 90 or 270
        // result swaps them.
        matrix.preScale(scaleWidth, scaleHeight)
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(b, 0, 0, width, height, matrix, true)
    }

    /**
     * Calls GalleryPhotosContract.addPhoto first and takes the file name from its result, then
     * returns a File in garden_gallery/ under STORAGE_FILE; only the directory is created, not the
     * file.
     */
    @Contract("_, _, _, _, _ -> new")
    fun createImageFile(context: Context?, date_db: String?, label: String?,
                        description: String?,
                        putInDatabase: Boolean): File {

        // Create an image file name
        val photoElement = GalleryPhotosContract.addPhoto(context,
                date_db, label, description, putInDatabase)
        val imageFileName = photoElement.fileName
        val storageDir = File(STORAGE_FILE, GALLERY_PATH)
        storageDir.mkdirs()
        return File(storageDir, imageFileName)
    }

    /**
     * Undoes createImageFile for [file] when the copy into it failed: its row, always the last
     * photo, goes with the file.
     */
    fun removeImageFile(context: Context?, file: File) {
        // When there is no last photo or its name differs, nothing is deleted.
        GalleryPhotosContract.getLastPhoto(context)
            ?.takeIf { it.fileName == file.name }
            ?.let { removePhoto(context, it) }
    }

    /**
     * Opens the photo in an external viewer via a FileProvider uri with read permission granted; a
     * file in neither folder does nothing.
     */
    fun showPicture(context: Context, photo: PhotoElement) {
        val imageFileName = photo.fileName
        var file = File(STORAGE_FILE, GALLERY_PATH + imageFileName)

        if (!file.exists()) {
            file = File(STORAGE_FILE,
                    GALLERY_PATH_INVERSE + imageFileName)
        }

        if (file.exists()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val fileUri = FileProvider
                .getUriForFile(context, "com.cs.biodyapp.provider", file)
            intent.setDataAndType(fileUri, "image/*")
            context.startActivity(intent)
        }
    }

    /**
     * Returns false, keeping the row, only when the file exists and delete fails; a file missing
     * from both folders still has its row removed.
     */
    fun removePhoto(context: Context?,
                    photo: PhotoElement): Boolean {
        val imageFileName = photo.fileName
        var file = File(STORAGE_FILE, GALLERY_PATH + imageFileName)

        // in case the file was saved at "garden_gallery_premium/", check both
        if (FeatureToggles.enabled) {
            Log.d("GalleryManager", "Trying to remove file at " + file.absolutePath)
        }
        if (!file.exists()) {
            file = File(STORAGE_FILE,
                    GALLERY_PATH_INVERSE + imageFileName)
            if (FeatureToggles.enabled) {
                Log.d("GalleryManager", "Does not exist, so now trying to remove file at " + file.absolutePath)
            }
        }
        if (file.exists()) {
            val deleted = file.delete()
            if (!deleted) {
                return false
            }
        }

        GalleryPhotosContract.removePhoto(context, photo.id)
        return true
    }
}
