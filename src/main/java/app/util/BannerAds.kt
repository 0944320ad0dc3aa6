package app.util

import android.app.Activity
import android.graphics.Point
import android.widget.FrameLayout
import com.cs.biodyapp.R
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object BannerAds {
    /**
     * Returns an anchored adaptive banner size for the screen width.
     */
    private fun createAdSize(activity: Activity): AdSize {
        // Determine the screen width to use for the ad width.
        val display = activity.resources.displayMetrics
        val adWidthPixels = display.widthPixels
        val availableScreenSize = Point(display.widthPixels, display.heightPixels)

        // Records the full screen size as a side effect, each time a banner is sized.
        SplashScreenViewModel.screenSize = availableScreenSize

        val density = display.density
        // The adaptive size call takes dp, so pixels are divided by density and truncated. For
        // example, 1080 px at density 2.625 gives 411 dp.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    @JvmStatic
    fun initMobileAds() {
        val configuration = RequestConfiguration.Builder().build()
        MobileAds.setRequestConfiguration(configuration)
    }

    /**
     * Loads a banner ad into the given ad view.
     */
    private fun loadBannerAd(activity: Activity, adView: AdView) {
        val adRequest = AdRequest.Builder().build()

        // The size has to be set on the AdView before loadAd is called.
        adView.setAdSize(createAdSize(activity))
        adView.loadAd(adRequest)
    }

    @JvmStatic
    fun showBanner(activity: Activity, adContainerView: FrameLayout) {
        val adView = AdView(activity)
        adView.setAdUnitId(activity.getString(R.string.adaptive_banner_ad_unit_id))
        // Each call creates and adds a new AdView, so repeated calls stack banners in the
        // container.
        adContainerView.addView(adView)
        loadBannerAd(activity, adView)
    }
}
