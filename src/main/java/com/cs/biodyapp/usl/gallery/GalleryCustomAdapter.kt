/*
 * Binds a list of PhotoElement entries to inflated gallery_cell views. Each cell shows the photo's
 * date and image and has three actions: delete, send to the community screen, and show full size.
 * changePhotos replaces the list wholesale, while a confirmed delete removes the item in place.
 * After a successful delete, this adapter, its fragment and the activity are each refreshed. Each
 * image is looked up first in the garden_gallery folder, then in garden_gallery_premium, and
 * finally in a copy under STORAGE_FILE_IF_ERROR.
 */
package com.cs.biodyapp.usl.gallery

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.PhotoElement
import com.cs.biodyapp.usl.activity.GlobalActivity
import com.cs.biodyapp.usl.activity.TakeSocialPhotoActivity
import com.cs.biodyapp.util.SnackbarHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

class GalleryCustomAdapter(
    private val activity: GlobalActivity,
    private val fragment: GalleryFragment,
    private val isLogged: () -> Boolean
) : RecyclerView.Adapter<GalleryViewHolder>() {

    /**
     * changePhotos stores the caller's list reference without copying it, so a delete also shrinks
     * the list the caller passed in.
     */
    private var photos: MutableList<PhotoElement> = mutableListOf()

    /**
     * Delegates to the fragment, which is refreshed after this adapter's own notifyDataSetChanged
     * on delete.
     */
    private fun refreshAdapter() = fragment.refreshAdapter()

    private fun showPicture(photo: PhotoElement) = GalleryManager.showPicture(activity, photo)

    fun changePhotos(photos: MutableList<PhotoElement>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun getItemId(position: Int): Long {
        return photos[position].id.toLong()
    }

    /** Recyclage des vues  */
    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val binding = holder.binding
        // The listeners below capture this element rather than the position, so they still act on
        // the right photo if rows shift before a click.
        val element = photos[position]

        // Set element in binding to display it in Layout
        binding!!.dateText = element.dateFormattedString

        // Add Gallery Listener
        binding.imageViewDeletePhoto.setOnClickListener {
            val builder = AlertDialog.Builder(activity)
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setTitle(R.string.gallery_delete)
            builder.setMessage(
                activity.getString(R.string.gallery_delete_message) + " " + element.fileName + activity.getString(
                    R.string.gallery_delete_message2
                )
            )
            builder.setPositiveButton(R.string.yes) { _, _ ->
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Delete photo")
                // The photo leaves the list only when the manager reports it was removed;
                // otherwise the list stays as it was and a snackbar shows the error.
                if (GalleryManager.removePhoto(activity, element)) {
                    // The element is removed by equality, not by its bind-time position, so later
                    // reordering does not remove the wrong row.
                    photos.remove(element)
                    notifyDataSetChanged()
                    refreshAdapter()
                    activity.refresh()
                } else {
                    SnackbarHelper.show(activity, R.string.error_deleting_image)
                }
            }
            builder.setNegativeButton(R.string.no, null).show()
        }

        binding.btnCommunity.setOnClickListener {
            // UI ACTION
            FirebaseCrashlytics.getInstance().setCustomKey(
                "last_UI_action",
                "Gallery to community"
            )

            // Login is checked when the button is clicked, not when the row is bound.
            if (isLogged()) {
                val intent = Intent(activity, TakeSocialPhotoActivity::class.java)
                // Only the file name travels under the "photo" extra, so the receiving screen has
                // to resolve the folder itself.
                intent.putExtra("photo", element.fileName)
                activity.startActivity(intent)
            } else {
                activity.goToLogin()
            }
        }
        // End Add Gallery Listener

        // First check if photo is in Free, then in Premium folder
        var file: File = File(
            GalleryManager.STORAGE_FILE,
            "garden_gallery/" + element.fileName
        )

        // The premium folder is tried only when the free-folder file is missing; if both are
        // missing, file ends up pointing at the premium path.
        if (!file.exists()) {
            file = File(
                GalleryManager.STORAGE_FILE,
                "garden_gallery_premium/" + element.fileName
            )
        }

        // The URI is built even for a missing file, but it is read only in the branch where the
        // file exists.
        val fileUri = FileProvider.getUriForFile(
            activity,
            "com.cs.biodyapp.provider", file
        )

        // Define the right image depending on its status or if error on
        // file
        if (file.exists()) {
            val image = GalleryManager.getFullImageFromFileUri(activity, fileUri)
            binding.image = image
        } else {
            // This fallback checks only the garden_gallery subfolder of the error storage root,
            // never the premium one.
            val fileError: File = File(
                GalleryManager.STORAGE_FILE_IF_ERROR,
                "garden_gallery/" + element.fileName
            )
            if (fileError.exists()) {
                // Unlike the main path, this branch loads straight onto imageButtonPhoto from a
                // file path, at 900 by 700.
                GalleryManager.setFullImageFromFilePath(
                    fileError.path,
                    binding.imageButtonPhoto,
                    900,
                    700
                )
            }
        }

        // Add listener on image to display it is full size
        binding.imageButtonPhoto.setOnClickListener {
            // UI ACTION
            FirebaseCrashlytics.getInstance().setCustomKey(
                "last_UI_action",
                "Gallery show picture"
            )
            showPicture(element)
        }
    }

    /** Création vue  */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view to the parent
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.gallery_cell,
            parent,
            false
        )
        return GalleryViewHolder(view)
    }
}
