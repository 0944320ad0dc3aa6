package app.repository

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cs.biodyapp.model.dto.AdDto
import com.cs.biodyapp.service.network.AdApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The landing page ad offered at start: asked from the server for this device's country, language,
 * screen and orientation, then kept for LandingFragment.
 */
@Singleton
class AdRepository @Inject constructor(
    private val adApi: AdApi,
    @ApplicationContext private val context: Context
) {
    /** The requested orientation of the activity, given by GlobalActivity. */
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    private val adData = MutableLiveData<AdDto?>(null)

    fun getAdData(): LiveData<AdDto?> = adData

    /**
     * True when the server has an ad for this user; a failed request counts as no ad.
     */
    suspend fun loadAd(token: String): Boolean = try {
        val metrics = context.resources.displayMetrics
        val landscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            || context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val ad = adApi.getAdForUser(
            Locale.getDefault().country,
            Locale.getDefault().language,
            "${metrics.widthPixels}x${metrics.heightPixels}",
            if (landscape) "landscape" else "portrait",
            token
        )
        adData.postValue(ad)
        ad != null
    } catch (e: Exception) {
        Log.w("AdRepository", "Loading the landing page ad failed", e)
        false
    }
}
