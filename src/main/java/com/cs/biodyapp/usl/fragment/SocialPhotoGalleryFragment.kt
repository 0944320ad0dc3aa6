/*
 * Shows community photos in a manual image slider and lets the user like the visible photo or go
 * on to add a new one. Photos come from CommunityRepository on an IO coroutine, newest first, and
 * are kept in photosArray in the same order as the slides. Because of that shared order, the
 * slider position picks the photo for both the like count and the like request. Taps on the like
 * button are limited by a set of photo ids liked during this view's lifetime, so each photo is
 * sent at most once unless the request fails.
 */
package com.cs.biodyapp.usl.fragment

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.repository.CommunityRepository
import app.util.FeatureToggles
import astro.TopocentricPosition
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.model.dto.PhotoDto
import com.cs.biodyapp.model.dto.PhotosDto
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.ui.activity.TakeSocialPhotoActivity
import com.cs.biodyapp.viewmodel.ErrorHandler
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import com.cs.biodyapp.viewmodel.RetrySnackbarFactory
import com.daimajia.slider.library.Animations.BaseAnimationInterface
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Collections
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * Hilt supplies communityRepository; both view models are scoped to the host activity, so user
 * data and screen info are shared with it.
 */
@AndroidEntryPoint
class SocialPhotoGalleryFragment : Hilt_SocialPhotoGalleryFragment() {
    private lateinit var likesText: TextView
    private lateinit var slider: SliderLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Index i matches slide i because it holds the same sorted list that displayPhotos turned into
     * slides; until loading finishes it is empty.
     */
    var photosArray: List<PhotoDto> = ArrayList()
    /**
     * Ids of photos liked in this view; onCreateView replaces it with a synchronized set, because
     * the IO coroutine and the main thread both change it.
     */
    private var likesHash: MutableSet<Long?> = LinkedHashSet()

    private val meViewModel: MeViewModel by activityViewModels()
    private val globalViewModel: GlobalViewModel by activityViewModels()

    @Inject
    lateinit var communityRepository: CommunityRepository

    /**
     * Without loaded user data, both branches send the user to login and return, so
     * TakeSocialPhotoActivity only opens once meViewModel has user data.
     */
    private fun addPhoto() {
        if (null == meViewModel.userData.value) {
            val userGoogleDTO = GoogleSignIn.getLastSignedInAccount(requireContext())
            val hayFacebook = AccessToken.getCurrentAccessToken()?.isExpired?.not() ?: false

            if (userGoogleDTO == null && !hayFacebook) {
                (requireActivity() as GlobalActivity).goToLogin()
                return
            } else {
                (requireActivity() as GlobalActivity).goToLogin()
                return
            }
        }
        val intent = Intent(activity, TakeSocialPhotoActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds one TextSliderView per photo, in list order, so slide positions follow the order of
     * photoArray.
     */
    private fun displayPhotos(photoArray: List<PhotoDto>) {
        progressBar.visibility = View.INVISIBLE
        // The progress bar is hidden first; if the fragment has lost its context, nothing is
        // added.
        val context = context ?: return
        for (photo in photoArray) {
            try {
                if (FeatureToggles.enabled) Log.d("PHOTO", photo.toString())
                val textSliderView = TextSliderView(context)
                var distCalculada = -1.0
                // dateCreated is used as epoch milliseconds and printed with the locale's short
                // date format.
                val created = Date(photo.dateCreated)
                val tzz = DateFormat.getDateInstance(DateFormat.SHORT)
                val photoLocation = Location("")
                photo.latitude?.let { photoLocation.latitude = it }
                photo.longitude?.let { photoLocation.longitude = it }
                // A photo with no longitude leaves the Location at 0.0, so the distance is skipped
                // and distCalculada stays at -1.
                if (TopocentricPosition.current != null && photoLocation.longitude != 0.0) {
                    val test = Location("")
                    test.latitude = TopocentricPosition.current!!.latitude
                    test.longitude = TopocentricPosition.current!!.longitude
                    // distanceTo gives metres as a Float; for example 2500 m becomes 2.5 km and is
                    // shown as "2 kms" after toInt.
                    distCalculada = (test.distanceTo(photoLocation) / 1000).toDouble()
                }
                // Only distances above 1 km get the distance text; -1, or 0.8 km, falls to the
                // version with user name and date only.
                textSliderView
                    .description(
                        if (distCalculada > 1) getString(R.string.posted) + " " + photo.username + " a " + distCalculada.toInt() + " kms - " + tzz.format(created) + "\n" + photo.description
                        else getString(R.string.posted) + " " + photo.username + " - " + tzz.format(created) + "\n" + photo.description
                    )
                    .image(photo.filename)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                slider.addSlider(textSliderView)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the network call on Dispatchers.IO and switches to Main only to add slides, since
     * SliderLayout is a view.
     */
    private fun getPhotosNearUser() {
        lifecycleScope.launch(Dispatchers.IO) {
            val photoArray: PhotosDto
            try {
                photoArray = communityRepository.getPhotos()
                if (FeatureToggles.enabled) Log.d(TAG, "Got photos near user")
                val sortedPhotos = photoArray.photoList.sortedByDescending { it.dateCreated }
                // Set before the slides are added, so a slide that appears can already index into
                // the new list.
                photosArray = sortedPhotos
                withContext(Dispatchers.Main) {
                    displayPhotos(sortedPhotos)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error getting photos", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override
    /**
     * Binds views, configures the slider, starts the photo load and wires the like and add-photo
     * buttons.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activity_social_photo_gallery, container, false)
        val likeButton = rootView.findViewById<ImageButton>(R.id.imageButton6)
        likesText = rootView.findViewById(R.id.textView16)

        slider = rootView.findViewById(R.id.slider) as SliderLayout
        progressBar = rootView.findViewById(R.id.progressBar)
        slider.setPresetTransformer(SliderLayout.Transformer.Default)
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        // SlideLikesUpdater refreshes likesText each time a new slide appears; auto cycling is
        // off, so slides change only by user swipes.
        slider.setCustomAnimation(SlideLikesUpdater())
        slider.stopAutoCycle()
        getPhotosNearUser()
        // Setting this after the launch is fine: the Main dispatch in getPhotosNearUser cannot run
        // until this method returns on the main thread.
        progressBar.visibility = View.VISIBLE

        likeButton.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action","Like photo")
            val actual: BaseSliderView?

            try {
                // If getCurrentSlider throws ArithmeticException, the tap is recorded and ignored.
                actual = slider.getCurrentSlider()
            } catch (e: ArithmeticException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return@setOnClickListener
            }

            if (null == actual) return@setOnClickListener
            // The position indexes photosArray directly, which relies on the shared slide order.
            val pos = slider.getCurrentPosition()
            try {
                val photo = photosArray[pos]
                val id = photo.id
                // add returns false for an id already present, so a second tap on the same photo
                // does nothing.
                if (likesHash.add(id)) {
                    // The count is raised and shown at once, before the server answers.
                    photo.likes = photo.likes + 1
                    likesText.text = String.format(resources.configuration.locale, "%d", photo.likes)
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Maps HTTP outcomes: unauthorized and forbidden go to login, several
                        // others show a retry snackbar, and notFound, timeout and conflict do
                        // nothing.
                        val callback: ErrorHandler = object : ErrorHandler {
                            override
                            fun unauthorized() {
                                activity?.let{ (it as GlobalActivity).goToLogin() }

                            }

                            override
                            fun forbidden() {
                                activity?.let{ (it as GlobalActivity).goToLogin() }

                            }

                            override
                            fun badRequest() {
                                RetrySnackbarFactory(R.string.update_message)
                                    .createSnackbar(rootView, requireContext())
                            }

                            override
                            fun serverUnavailable() {
                                RetrySnackbarFactory(R.string.error_server_unavailable)
                                    .createSnackbar(rootView, requireContext())
                            }

                            override
                            fun notFound() {

                            }

                            override
                            fun unknownError(httpCode: Int,  e: Exception) {
                                RetrySnackbarFactory(R.string.error_unknown)
                                    .createSnackbar(rootView, requireContext())
                            }

                            override
                            fun noConnection() {
                                RetrySnackbarFactory(R.string.no_internet)
                                    .createSnackbar(rootView, requireContext())
                            }

                            override
                            fun timeout() {

                            }

                            override
                            fun conflict() {

                            }
                        }
                        // The id is recorded at the tap, so another tap does not pass the check
                        // above while this call is in flight; a failed call frees it again.
                        val success: () -> Unit = { likesHash.add(id) }
                        try {
                            // A response that is not successful frees the id again, so a later tap
                            // can send the like once more.
                            val response = communityRepository.likePhoto(id)
                            if (!response.isSuccessful) likesHash.remove(id)
                            withContext(Dispatchers.Main) {
                                // The response, callback and success lambda are handed to
                                // ErrorHandler.handleError on the main thread, where the callbacks
                                // touch views.
                                ErrorHandler.handleError(R.string.error_unknown, response, callback, success)
                            }
                        }catch (e: Exception) {
                            // A thrown call also frees the id, then is recorded.
                            likesHash.remove(id)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
        // The click listener reads this property at tap time, so it uses this synchronized set
        // rather than the initial LinkedHashSet.
        likesHash = Collections.synchronizedSet(HashSet(10))

        val addPhotoButton = rootView.findViewById<Button>(R.id.button9)
        addPhotoButton.setOnClickListener{
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action","Add photo for community")
            addPhoto()
        }
        return rootView
    }

    override fun onResume() {
        // Each resume publishes the screen's title, analytics name and id to the activity-wide
        // view model.
        super.onResume()

        globalViewModel.setInfoScreen(InfoScreen(title = getString(R.string.community),
            showLine = true,
            analyticsName = "Social photo gallery",
            simpleName = SocialPhotoGalleryFragment::class.simpleName,
            fragmentId = FRAGMENT_ID,
            hasBackButton = true))
    }

    /**
     * Slider animation hooks. Only onNextItemAppear does any work: it shows the like count for the slide now in
     * view.
     */
    inner class SlideLikesUpdater : BaseAnimationInterface {
        override fun onPrepareNextItemShowInScreen(next: View) {

        }

        override fun onPrepareCurrentItemLeaveScreen(current: View) {

        }

        override fun onCurrentItemDisappear(view: View) {

        }

        /**
         * Looks up the photo at the new slider position and shows its like count, including any
         * local increment from a like.
         */
        override fun onNextItemAppear(view: View) {
            val pos = slider.getCurrentPosition()
            try {
                val photo = photosArray[pos]
                likesText.text = String.format(resources.configuration.locale,"%d",photo.likes)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            } catch (ioobe: IndexOutOfBoundsException) {
                FirebaseCrashlytics.getInstance().recordException(ioobe)
                Log.e(TAG, "No pictures to show", ioobe)
            }
        }
    }

    companion object {
        /**
         * 23 characters, the longest log tag older Android versions accept.
         */
        private const val TAG = "SocialPhotoGalleryFragm"
        private const val FRAGMENT_ID = "community"
    }
}
