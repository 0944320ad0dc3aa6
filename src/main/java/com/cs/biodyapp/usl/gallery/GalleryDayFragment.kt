/*
 * Shows the photos saved for one calendar day as a vertical list of cells, and lets the user add,
 * delete, share to the community or open each one. onCreateView fixes the day from the hemisphere
 * settings' selected calendar cell. onResume and each successful add or delete reach searchPhotos,
 * which reloads the list for that day and rebuilds every cell through refreshGrid and
 * addPhotoToGrid. The two result launchers receive camera and gallery-pick outcomes from the photo
 * source dialog; a picked image is re-encoded as a JPEG copy in app storage on an IO coroutine
 * before the list is refreshed.
 */
package com.cs.biodyapp.usl.gallery

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.calendar2.CalendarDay
import app.calendar2.HemisphereSettings
import app.contract.IntentResultContract
import app.util.PhotoSourceDialog
import app.util.showErrorMessage
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.model.db.PhotoElement
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.ui.activity.TakeSocialPhotoActivity
import com.cs.biodyapp.viewmodel.MeViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.GalleryBinding
import fr.pelvelio.biodyapppremium.databinding.GalleryCellBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Specific gallery display for a day
 *
 */
@AndroidEntryPoint
class GalleryDayFragment : HiltGalleryDayFragmentBase() {
    /**
     * Null until the first searchPhotos call; refreshGrid and the delete handler dereference it
     * with !!, so they depend on a search having already run.
     */
    private var photos: MutableList<PhotoElement>? = null

    private lateinit var binding: GalleryBinding

    /**
     * Set once in onCreateView; used as both date arguments of the search and as the date handed
     * to the photo source dialog.
     */
    private lateinit var mCurrentDay: Calendar

    @Inject
    lateinit var monthModelManager: HemisphereSettings

    private val meViewModel: MeViewModel by activityViewModels()

    /**
     * Only RESULT_OK reloads the list; any other result code, such as a cancel, leaves the grid
     * untouched.
     */
    private val cameraResultLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshAdapter()
        }
    }

    private val pickGalleryResultLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == Activity.RESULT_OK) {
            //get the photo URI from the result, and create a file to copy it in the app storage
            if (it.data != null) {
                val uri = it.data!!.data
                // The target file is created on the main thread before decoding starts, so the
                // catch block can delete it if decoding or writing fails; its name comes from the
                // calendar model's current time, not from mCurrentDay.
                val newPhotoCopy = GalleryManager.createImageFile(
                    requireContext(),
                    GalleryPhotosContract.getDateString(monthModelManager.calendarModel.calendar.time),
                    "",
                    "",
                    true
                )

                // Decoding and compressing run on Dispatchers.IO inside lifecycleScope, so the
                // work is cancelled when the fragment's lifecycle is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        FileOutputStream(newPhotoCopy).use { out ->
                            //convert the uri to a bitmap
                            val bitmap =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    // ImageDecoder is used from API 28 (P); older releases fall
                                    // back to MediaStore.Images.Media.getBitmap.
                                    ImageDecoder.decodeBitmap(
                                        ImageDecoder.createSource(
                                            requireContext().contentResolver,
                                            uri!!
                                        )
                                    )
                                } else {
                                    MediaStore.Images.Media.getBitmap(
                                        requireContext().contentResolver,
                                        uri
                                    )
                                }
                            // Re-encodes to JPEG at quality 90 of 100, whatever the picked image's
                            // original format.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                            out.flush()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                        GalleryManager.removeImageFile(requireContext(), newPhotoCopy)
                        withContext(Dispatchers.Main) { showErrorMessage(activity, R.string.error_unknown) }
                    }

                    // Runs after the try in both cases, so the list is reloaded even after a
                    // failed copy.
                    withContext(Dispatchers.Main) {
                        refreshAdapter()
                        (activity as GlobalActivity?)?.refresh()
                    }
                }
            } else {
                // A successful result without an Intent still reloads the list.
                refreshAdapter()
                (activity as GlobalActivity?)?.refresh()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreate(savedInstanceState)

        binding = GalleryBinding.inflate(inflater, container, false)

        // The model's selected cell, the one its days LiveData emits. Only year, month and day
        // are copied, so the time of day stays at the moment of creation.
        val day = monthModelManager.calendarModel.let { it.getItem(it.getSelectedPosition()) } as CalendarDay
        mCurrentDay = Calendar.getInstance()
        mCurrentDay.set(Calendar.YEAR, day.getYear())
        mCurrentDay.set(Calendar.MONTH, day.getMonth())
        mCurrentDay.set(Calendar.DAY_OF_MONTH, day.getDay())

        // Both launchers are handed to the dialog, so whichever source the user chooses reports
        // back to the callbacks above.
        binding.imageButtonTakePhoto.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Take picture")
            PhotoSourceDialog.Factory
                .createPhotoDialog(
                    requireContext(), null, mCurrentDay.time, true,
                    cameraResultLauncher, pickGalleryResultLauncher, null
                )


                .show()
        }

        return binding.root
    }

    /**
     * Builds one cell for a photo, wires its delete, share and open buttons, and appends it to the
     * list.
     */
    private fun addPhotoToGrid(element: PhotoElement) {
        val context = requireContext()
        val cellBinding = GalleryCellBinding.inflate(layoutInflater)

        cellBinding.setDateText(element.getDateFormattedString())

        cellBinding.imageViewDeletePhoto.setOnClickListener {

            AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.gallery_delete)
                .setMessage(
                    context.getString(R.string.gallery_delete_message) + " " + element.fileName +
                            context.getString(R.string.gallery_delete_message2)
                )
                .setPositiveButton(
                    R.string.yes
                ) { _: DialogInterface?, _: Int ->
                    FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Delete photo (day)")
                    // The element is dropped from the in-memory list only when removal reports
                    // success; refreshAdapter then queries again anyway.
                    if (GalleryManager.removePhoto(context, element)) {
                        photos!!.remove(element)
                        refreshAdapter()
                    } else {
                        showErrorMessage(activity, R.string.error_deleting_image)
                    }
                }
                .setNegativeButton(R.string.no, null)
                .show()
        }

        cellBinding.btnCommunity.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Gallery (day) to community picture")
            // With no user data in the shared view model, the user is sent to login instead of the
            // share screen.
            if (meViewModel.userData.value == null) {
                (requireActivity() as GlobalActivity).goToLogin()
            } else {
                val takePhotoActivity = Intent(context, TakeSocialPhotoActivity::class.java)
                takePhotoActivity.putExtra("photo", element.fileName)
                startActivity(takePhotoActivity)
            }
        }
        // The file is looked up in garden_gallery first, then in garden_gallery_premium, both
        // under STORAGE_FILE.
        var photo = File(
            GalleryManager.STORAGE_FILE, "garden_gallery/"
                    + element.fileName
        )
        if (!photo.exists()) {
            photo = File(
                GalleryManager.STORAGE_FILE,
                "garden_gallery_premium/" + element.fileName
            )
        }

        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths, and the URI is built before the existence check.
        val uri = FileProvider.getUriForFile(
            context,
            "com.cs.biodyapp.provider",
            photo
        )
        if (photo.exists()) {
            // The full-size image is decoded off the main thread, and the bitmap is assigned to
            // the binding back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = GalleryManager.getFullImageFromFileUri(context, uri)
                withContext(Dispatchers.Main) {
                    cellBinding.image = bitmap
                }
            }
        }
        else {
            // Fallback location: only garden_gallery under STORAGE_FILE_IF_ERROR is checked, and
            // the image is decoded at 900 by 700 straight into the button; if it is missing too,
            // the cell shows no image.
            photo = File(GalleryManager.STORAGE_FILE_IF_ERROR, "garden_gallery/"
                    + element.fileName)
            if (photo.exists()) {
                val filePicturePath =
                    photo.path
                GalleryManager.setFullImageFromFilePath(
                    filePicturePath, cellBinding.imageButtonPhoto,
                    900, 700
                )
            }


        }

        cellBinding.imageButtonPhoto.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show picture (day)")
            GalleryManager.showPicture(
                context,
                element
            )
        }


        // Cells are appended in the order of the photos list.
        binding.llGallery.addView(cellBinding.root)

    }

    /**
     * Reloads the day's photos and then asks the host to refresh; the type check skips that call
     * when the fragment is detached or hosted by another activity.
     */
    private fun refreshAdapter() {
        searchPhotos()
        val activity = activity
        if (activity is GlobalActivity) {
            activity.refresh()
        }
    }

    /**
     * Each refresh discards every cell and rebuilds them, so the cost grows with the number of
     * photos for the day.
     */
    private fun refreshGrid() {
        binding.llGallery.removeAllViews()
        for (element in photos!!) {
            addPhotoToGrid(element)
        }
        binding.llGallery.invalidate()
    }

    /**
     * The same Date is passed for both date arguments; the returned list replaces photos before
     * the grid is rebuilt from it.
     */
    private fun searchPhotos() {
        val day = mCurrentDay.time
        photos =
            GalleryPhotosContract.searchPhotos(activity, day, mCurrentDay.time, false, null)
        refreshGrid()
    }

    /**
     * Reloads on every resume, so photos added or removed while the fragment was hidden appear.
     */
    override fun onResume() {
        super.onResume()
        searchPhotos()
    }

    companion object
}
