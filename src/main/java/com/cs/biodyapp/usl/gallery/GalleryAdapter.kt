/*
 * Binds a list of gallery photos to RecyclerView rows and handles each row's delete, share and
 * open taps. Binding looks for the image in the regular gallery folder, then the premium one, and
 * decodes it on a background coroutine that hands the bitmap back on the main thread. If neither
 * file exists, it tries a fallback storage root and loads that file directly. Decode jobs are
 * tracked per view holder so that a recycled row cancels its earlier load. Deleting asks for
 * confirmation, removes the photo from storage and from the list, then asks the fragment and the
 * activity to refresh; sharing needs a logged-in user and otherwise opens login.
 */
package com.cs.biodyapp.usl.gallery

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.PhotoElement
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.ui.activity.TakeSocialPhotoActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.showErrorMessage

class GalleryAdapter(
    private val activity: GlobalActivity,
    private val fragment: GalleryAdapterRefresher,
    private val isLogged: () -> Boolean
) : RecyclerView.Adapter<GalleryViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy, so a deletion here also changes the list passed
     * to setPhotos.
     */
    private var photos: MutableList<PhotoElement> = ArrayList()

    /**
     * Keeps at most one pending decode per holder; each rebind cancels and replaces the previous
     * job for that holder.
     */
    private val decodeJobs = HashMap<GalleryViewHolder, Job>()

    /**
     * Replaces the whole list and redraws every row, so it must be called on the main thread.
     */
    fun setPhotos(photos: MutableList<PhotoElement>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size

    override fun getItemId(position: Int) = photos[position].id

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val binding = holder.binding!!
        val element = photos[position]
        binding.setDateText(element.dateFormattedString)

        binding.imageViewDeletePhoto.setOnClickListener { showDeleteDialog(element, it) }
        binding.btnCommunity.setOnClickListener { shareToCommunity(element, it) }

        var mFile = File(GalleryManager.STORAGE_FILE, "garden_gallery/" + element.fileName)
        // Fall back to the premium gallery folder
        if (!mFile.exists()) {
            mFile = File(GalleryManager.STORAGE_FILE, "garden_gallery_premium/" + element.fileName)
        }
        val uri = FileProvider.getUriForFile(activity, "com.cs.biodyapp.provider", mFile)
        // Cancel before starting a new load, because a recycled holder may still be decoding an
        // earlier position's image, which would otherwise land on this row.
        decodeJobs.remove(holder)?.cancel()
        if (mFile.exists()) {
            // Decode in the background, then set the image on the main thread
            decodeJobs[holder] = CoroutineScope(Dispatchers.Default)
                .launch {
                    val bitmap = GalleryManager.getFullImageFromFileUri(activity, uri)
                    withContext(Dispatchers.Main) { binding.image = bitmap }
                }
        } else {
            // As a last resort, use the alternate storage root, which GalleryManager loads
            // straight into the image button on the calling thread instead of through the
            // coroutine.
            mFile = File(GalleryManager.STORAGE_FILE_IF_ERROR, "garden_gallery/" + element.fileName)
            if (mFile.exists())
                GalleryManager.setFullImageFromFilePath(mFile.path, binding.imageButtonPhoto, 900, 700)
        }
        binding.imageButtonPhoto.setOnClickListener { onPhotoClick(element, it) }

        // Applies the date and image bindings at once rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_cell, parent, false)
        return GalleryViewHolder(view)
    }

    private fun showDeleteDialog(photo: PhotoElement, view: View) {
        AlertDialog.Builder(activity)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.gallery_delete)
            .setMessage(activity.getString(R.string.gallery_delete_message) + " " + photo.fileName + activity.getString(R.string.gallery_delete_message2))
            .setPositiveButton(R.string.yes) { di, i -> deletePhoto(photo, di, i) }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    private fun deletePhoto(photo: PhotoElement, di: DialogInterface, i: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Delete photo")
        // removePhoto reports success; only then is the row dropped and every view refreshed, and
        // otherwise the list stays as it was and an error is shown.
        if (GalleryManager.removePhoto(activity, photo)) {
            photos.remove(photo)
            notifyDataSetChanged()
            refreshFragment()
            activity.refresh()
        } else {
            showErrorMessage(activity, R.string.error_deleting_image)
        }
    }

    private fun shareToCommunity(photo: PhotoElement, view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Gallery to community")
        // Users who are not logged in go to login instead; the share screen receives only the file
        // name, under the "photo" extra.
        if (!isLogged()) {
            activity.goToLogin()
        } else {
            val intent = Intent(activity, TakeSocialPhotoActivity::class.java)
            intent.putExtra("photo", photo.fileName)
            activity.startActivity(intent)
        }
    }

    private fun onPhotoClick(photo: PhotoElement, view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Gallery show picture")
        showPicture(photo)
    }

    private fun refreshFragment() {
        fragment.refreshAdapter()
    }

    private fun showPicture(element: PhotoElement) {
        GalleryManager.showPicture(activity, element)
    }

}
