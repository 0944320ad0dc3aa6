/*
 * Shows a full-screen dialog where the user names a custom plant, picks its type from a spinner
 * and attaches one photo, then saves the plant through CustomPlantsDBHelper and passes it to the
 * caller's CustomDialogInterface. The camera button opens a photo source dialog that gets both
 * result launchers and this fragment as image receiver. A successful camera or gallery result ends
 * in updatePhotoImage, which shows the last stored photo and records its file name. Validation
 * needs that file name plus a non-blank name. A failed insert is treated as a duplicate and offers
 * to replace the stored plant.
 */
package com.cs.biodyapp.usl.fragment

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CustomDialogInterface
import app.callback.ImageFileReceiver
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.CustomPlantsDBHelper
import com.cs.biodyapp.model.db.DatabaseSingleton
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.model.db.PhotoElement
import com.cs.biodyapp.model.db.PlantElement
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.gallery.GalleryAdapter
import com.cs.biodyapp.usl.gallery.GalleryAdapterRefresher
import com.cs.biodyapp.viewmodel.MeViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.PhotoSourceDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

@AndroidEntryPoint
class GardenAddPlantDialog : HiltInjectableSupportFragment(), GalleryAdapterRefresher, ImageFileReceiver {

    /**
     * Shared with the activity; the gallery adapter's lambda only asks whether userData currently
     * holds a value.
     */
    private val meViewModel: MeViewModel by activityViewModels()

    private lateinit var mNameEditText: EditText
    private lateinit var mSpinner: Spinner
    private lateinit var mPhotoRecyclerView: RecyclerView
    private lateinit var mCameraButton: ImageButton
    private lateinit var adapter: GalleryAdapter

    /**
     * Read from the "customDialogInterface" argument; both confirm paths dereference it with !!,
     * so it must be supplied before a plant can be confirmed.
     */
    private var mInterface: CustomDialogInterface? = null
    private lateinit var mCustomPlantsDBHelper: CustomPlantsDBHelper
    /**
     * Reset on every camera tap and turned into a date string to name the file a gallery pick is
     * copied into.
     */
    private var mDate: Date? = null
    /**
     * Non-null only once a photo is displayed; isDataValid depends on it and refreshAdapter clears
     * it when the gallery empties.
     */
    private var mImageFileName: String? = null
    /**
     * Its absolute path is what the saved PlantElement stores for the photo.
     */
    private var mImageFile: File? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val cameraResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            updatePhotoImage()
        }
    }

    private val pickGalleryResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Assumes an OK result always carries an Intent; its data is the content URI of the
            // chosen image.
            val imageReturnedIntent = result.data!!
            val selectedImage = imageReturnedIntent.data
            var bmp: Bitmap
            var out: FileOutputStream? = null
            try {
                // Creates the destination file in the app gallery, named from the tap's date,
                // before the bitmap is decoded.
                mImageFile = GalleryManager.createImageFile(
                    activity,
                    GalleryPhotosContract.getDateString(mDate),
                    "",
                    "",
                    true
                )
                bmp = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, selectedImage)
                out = FileOutputStream(mImageFile)
                // Re-encodes the picked image as JPEG at quality 100, whatever its original format
                // was.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            } catch (ex: IOException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                // Deletes the partly written file and clears the name so the plant cannot be
                // validated with a broken photo.
                mImageFile?.let { GalleryManager.removeImageFile(requireContext(), it) }
                mImageFileName = null
                return@registerForActivityResult
            } finally {
                // Runs on success and failure alike; a failing close is only logged and does not
                // block showing the photo.
                try {
                    out?.close()
                } catch (ex: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
            // Reached only when the copy succeeded, so the last stored photo is shown.
            updatePhotoImage()
        }
    }

    /**
     * A photo and a non-blank name are both required; for example, a name of three spaces passes
     * isEmpty but trims to empty, giving false.
     */
    private val isDataValid: Boolean
        get() = if (mImageFileName == null) {
            false
        } else if (mNameEditText.text.toString().isEmpty()) {
            false
        } else mNameEditText.text.toString().trim { it <= ' ' }.isNotEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The platform full-screen theme plus a transparent window background lets the inflated
        // layout draw its own frame.
        val dialog = Dialog(requireContext(), android.R.style.Theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view: View = layoutInflater.inflate(R.layout.dialog_garden_designer_add_plant, null, false)

        if (arguments != null) {
            // API 33 and later use the typed getSerializable overload; older versions use the
            // untyped one and cast.
            mInterface =
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getSerializable(
                        "customDialogInterface",
                        CustomDialogInterface::class.java
                    )
                } else {
                    requireArguments().getSerializable("customDialogInterface") as CustomDialogInterface
                }
        }

        mCustomPlantsDBHelper = DatabaseSingleton.getInstance().getCustomPlantsDBHelper(context)

        view.findViewById<ImageButton>(R.id.closeButton)!!.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Close Add plant dialog")
            dialog.dismiss()
        }
        mPhotoRecyclerView = view.findViewById<View>(R.id.photo_recyclerView) as RecyclerView
        mPhotoRecyclerView.layoutManager = GridLayoutManager(context, 1)
        val globalActivity = requireActivity() as GlobalActivity

        // The lambda reports whether user data is loaded, evaluated each time the adapter asks.
        adapter = GalleryAdapter(globalActivity, this) {
            meViewModel.userData.value != null
        }

        mPhotoRecyclerView.adapter = adapter
        mSpinner = view.findViewById<View>(R.id.type_spinner) as Spinner
        val staticAdapter = ArrayAdapter.createFromResource(requireContext(), R.array.plant_types, android.R.layout.simple_spinner_item)
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpinner.adapter = staticAdapter

        mCameraButton = view.findViewById<ImageButton>(R.id.camera)!!
        mCameraButton.setOnClickListener { _ ->
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Add photo to custom plant")
            // A fresh Date per tap gives each capture or pick its own timestamp for file naming.
            mDate = Date()
            val dialog1 = PhotoSourceDialog.createPhotoDialog(requireContext(), null, mDate, true, cameraResultLauncher, pickGalleryResultLauncher, this)
            dialog1.show()
        }

        mNameEditText = view.findViewById<View>(R.id.name_editText) as EditText
        view.findViewById<Button>(R.id.validation_button)!!.setOnClickListener { _ ->
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Validate add plant")
            if (isDataValid) {
                val plant = PlantElement(
                    context,
                    mNameEditText.text.toString(),
                    null,
                    mSpinner.selectedItem as String,
                    mImageFile!!.absolutePath,
                    true
                )
                // savePlant returns false for any insert exception, and this branch reads that as
                // the plant already existing.
                if (savePlant(plant)) {
                    mInterface!!.onPlantChosen(arrayOf(plant))
                    dismiss()
                } else {
                    // The plant already exists: offer to replace the stored one
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.warning))
                        .setMessage(getString(R.string.custom_plant_already_exists))
                        .setCancelable(false)
                        .setPositiveButton("OK") { p1: DialogInterface, _: Int -> p1.dismiss() }
                        .setNegativeButton(
                            getString(R.string.custom_plant_replace_old)
                        ) { dialog1: DialogInterface, _: Int ->
                            mCustomPlantsDBHelper.deletePlant(plant)
                            // Deleting first lets the insert succeed for the same plant, after
                            // which the result goes to the caller just as on a normal save.
                            mCustomPlantsDBHelper.insertPlant(plant)
                            dialog1.dismiss()
                            mInterface!!.onPlantChosen(arrayOf(plant))
                            dismiss()
                        }
                    val alert11 = builder.create()
                    alert11.show()
                }
            } else {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.something_missing))
                    .setCancelable(false)
                    .setPositiveButton("OK") { p1: DialogInterface, _: Int -> p1.dismiss() }
                val alert11 = builder.create()
                alert11.show()
            }
        }
        dialog.setTitle(null)
        dialog.setCancelable(true)
        dialog.setContentView(view)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        if (dialog!!.window != null) {
            val metrics: DisplayMetrics = resources.displayMetrics
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            // Sizes the window to 99% of screen width and 90% of height using integer math; a
            // 1080x1920 screen gives 1069x1728.
            dialog!!.window!!.setLayout(width * 99 / 100, height * 9 / 10)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }

    override fun refreshAdapter() {
        // An empty gallery brings the camera button back and drops the file name, so a new photo
        // is needed before validation.
        if (mPhotoRecyclerView.adapter!!.itemCount == 0) {
            mCameraButton.visibility = View.VISIBLE
            mPhotoRecyclerView.visibility = View.INVISIBLE
            mImageFileName = null
        } else {
            mCameraButton.visibility = View.INVISIBLE
            mPhotoRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * True only when insertPlant completes without throwing; every exception is recorded and
     * turned into false.
     */
    private fun savePlant(plant: PlantElement): Boolean {
        var result = false
        try {
            mCustomPlantsDBHelper.insertPlant(plant)
            result = true
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        return result
    }

    private fun updatePhotoImage() {
        val photos = ArrayList<PhotoElement>()
        // Takes the most recent photo from the gallery contract rather than the file just written,
        // and shows it as a one-item list.
        val photo = GalleryPhotosContract.getLastPhoto(activity)
        photos.add(photo)
        adapter.setPhotos(photos)
        mImageFileName = photo.fileName
        mCameraButton.visibility = View.INVISIBLE
        mPhotoRecyclerView.visibility = View.VISIBLE
    }

    /**
     * This fragment is passed as the ImageFileReceiver to the photo source dialog; any file handed
     * over here becomes the photo path for the saved plant, while gallery picks set mImageFile in
     * their launcher instead.
     */
    override fun setImageFile(file: File) {
        mImageFile = file
    }
}
