package app.util

import android.app.Activity
import android.content.Context
import android.util.Log
import com.cs.biodyapp.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Utility class for managing app open ads.
 */
class AppOpenAdManager {

    /**
     * Holds one ad at most. It is cleared after it is dismissed or fails to show, so each ad is
     * used once.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Stops overlapping requests. Both load callbacks reset it, so a failed load can be retried.
     */
    private var isLoading = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.  */
    private var loadTime: Long = 0

    /** Keep track if another full screen content is showing, to ensure they don't overlap.  */
    private var isShowing = false

    /** Whether an ad is available to be shown.  */
    private val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadedWithin(4)

    /**
     * Checks whether the ad was loaded less than [numHours] hours ago.
     */
    private fun wasLoadedWithin(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numHours 4, the limit is 14,400,000 ms. Before any load, appOpenAd is null, so the
        // zero loadTime never makes an ad count as available.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Method for checking if an ad is showing.
     */
    fun isShowingAd(): Boolean {
        return isShowing
    }

    /**
     * Sets whether an ad is showing.
     */
    fun setShowing(isShowing: Boolean) {
        this.isShowing = isShowing
    }

    /**
     * Request an ad.
     */
    fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable) {
            return
        }
        isLoading = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, context.getString(R.string.app_open_ad_unit_id), request,
            // 1 requests a portrait ad.
            1,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(LOG_TAG, "Ad was loaded")
                    appOpenAd = ad
                    isLoading = false
                    // Stamped on success, which starts the expiry window checked by isAdAvailable.
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(LOG_TAG, loadAdError.message)
                    // No ad is stored, so the next loadAd call starts a fresh request.
                    isLoading = false
                }
            })
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAd(activity: Activity){
        // Passes a callback that does nothing, for callers that don't need to know when the ad
        // ends.
        showAdIfAvailable(activity, object : AdCompletionCallback {
            override fun onComplete() {
                // Nothing to do once the ad is done.
            }
        })
    }

    private fun showAdIfAvailable(
        activity: Activity,
        adCompletionCallback: AdCompletionCallback,
    ) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            Log.d(LOG_TAG, "The app open ad is already showing")
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable) {
            Log.d(LOG_TAG, "The app open ad is not ready yet")
            // The caller is told right away that no ad will show, and a load for next time is
            // started.
            adCompletionCallback.onComplete()
            loadAd(activity)
            return
        }
        // The callback is attached before show so the dismiss and failure events reset state.
        appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable() returns false.
                Log.d(LOG_TAG, "Ad dismissed fullscreen content")
                // Clearing the ad makes isAdAvailable false until loadAd gets a new one.
                appOpenAd = null
                setShowing(false)
                adCompletionCallback.onComplete()
                // Start loading ad for next time.
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(LOG_TAG, adError.message)
                // Handled like a dismissal: the ad is dropped, the flag is reset, the caller is
                // notified and a reload starts.
                appOpenAd = null
                setShowing(false)
                adCompletionCallback.onComplete()
                loadAd(activity)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(LOG_TAG, "Ad showed fullscreen content")
            }
        })
        // Set before show so a second call made while the ad is up returns early. Only the dismiss
        // and failure callbacks clear it.
        isShowing = true
        appOpenAd?.show(activity)
    }

    companion object {
        private const val LOG_TAG = "AdUtil"
    }
}
