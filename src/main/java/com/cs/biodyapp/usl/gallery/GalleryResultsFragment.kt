/*
 * Shows the user's stored result photos in a list and lets them add photos from the camera or the
 * device gallery. A GalleryAdapter is built once the view exists. The list is then reloaded from
 * GalleryPhotosContract on resume, after a picker returns OK, and whenever the adapter calls
 * refreshAdapter. The take-photo button goes through showLabelsDialog, which enforces a four-photo
 * daily cap for non-premium users before opening PhotoSourceDialog with both result launchers.
 */
package com.cs.biodyapp.usl.gallery

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.component1
import androidx.activity.result.component2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.util.PhotoSourceDialog

import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.ui.activity.AnalyticsApp
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.AndroidEntryPoint

import fr.pelvelio.biodyapppremium.databinding.GalleryBinding

import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class GalleryResultsFragment : HiltGalleryResultsFragmentBase(), GalleryAdapterRefresher {
    companion object {
        private const val ANALYTICS_NAME = "GalleryResults"
        private const val FRAGMENT_ID = "gallery"
    }

    private val purchasesViewModel: PurchasesViewModel by activityViewModels()

    private val globalViewModel: GlobalViewModel by activityViewModels()
    private val meViewModel: MeViewModel by activityViewModels()

    private lateinit var binding: GalleryBinding

    private var adapter: GalleryAdapter? = null

    /**
     * Declared as a field because registerForActivityResult must run before the fragment is
     * started. A cancelled capture changes nothing, while RESULT_OK reloads this list and also
     * refreshes the hosting GlobalActivity.
     */
    private val cameraRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { (resultCode) ->
        if (resultCode == Activity.RESULT_OK) {
            searchPhotos()
            (activity as? GlobalActivity)?.refresh()
        }
    }

    private val galleryRegister =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { (resultCode, data) ->
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reaches here, so the returned intent is expected to be present.
                val imageUri: Uri? = data!!.data
                val dateStr = GalleryPhotosContract.getDateString(Date())
                // The picked image is copied into a new app-owned file named from the current
                // date, so the gallery no longer depends on the original content URI.
                val imageFileName = GalleryManager.createImageFile(context, dateStr, "", "", true)
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver, imageUri)
                    FileOutputStream(imageFileName).use { stream ->
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                        stream.flush()
                    }
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    // Deletes the partly written file on failure, so a broken entry does not
                    // appear in the list reloaded just below.
                    GalleryManager.removeImageFile(context, imageFileName)
                    Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_LONG).show()
                }

                // Runs on success and on failure alike.
                searchPhotos()
            }
        }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GalleryBinding.inflate(inflater, container, false)
        binding.imageButtonTakePhoto.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Take picture")
            showLabelsDialog()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Also called from onViewCreated; calling it again here picks up photos saved while
        // another screen was in front.
        searchPhotos()

        globalViewModel.setInfoScreen(InfoScreen(
            getString(R.string.gallery_title),
            true,
            ANALYTICS_NAME,
            GalleryResultsFragment::class.java.simpleName,
            FRAGMENT_ID,
            true
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda is evaluated whenever the adapter calls it, so it reflects user data loaded
        // after the list was built.
        adapter =
            GalleryAdapter(
                requireActivity() as GlobalActivity,
                this, { meViewModel.userData.value != null  }
            )
        binding.rvPictures.adapter = adapter
        binding.rvPictures.layoutManager = LinearLayoutManager(context)

        searchPhotos()
    }

    override fun refreshAdapter() {
        searchPhotos()
    }

    private fun searchPhotos() {
        val newList = GalleryPhotosContract.searchPhotos(context, null, null, true, null)
        // Needs the adapter from onViewCreated. Every lifecycle caller here runs after that point,
        // and each call replaces the whole list with a fresh query.
        adapter!!.setPhotos(newList)
    }

    private fun showLabelsDialog() {
        // A null premium value, for example before purchases load, counts as not premium.
        if (purchasesViewModel.premium.value != true) {
            val cal = Calendar.getInstance()
            val count = GalleryPhotosContract.dayAmountOfPhotos(context, cal.time)
            // Four or more photos already taken today blocks the request. With three taken, the
            // fourth is still allowed.
            if ( count >= 4 ) {
                val activity = this.activity
                if ( activity != null ) {
                    activity.runOnUiThread {
                        Toast.makeText(
                            activity,
                            "${getString(R.string.gallery_premium_photos)} (4)",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    (activity.application as AnalyticsApp)
                        .getTracker(AnalyticsApp.TrackerId.APP_TRACKER).send(
                            com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                .setCategory("FreeLimit")
                                .setAction("Gallery")
                                .setLabel("PicturesPerDay")
                                .build()
                        )
                }
                // Returns without opening the dialog, so no launcher is started.
                return
            }
        }
        val dialog =
            PhotoSourceDialog
                .createPhotoDialog(requireContext(), null, Date(), true, cameraRegister, galleryRegister, null)
        dialog.show()
    }
}
