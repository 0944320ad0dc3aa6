package com.cs.biodyapp.viewmodel

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.startSettled
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/**
 * Premium off keeps the ads (the banner under the screens, the interstitial every 6th Today click)
 * and the limits; premium on (set by the test) drops the ads.
 */
@RunWith(HostRunner::class)
class PurchasesViewModelTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): Pair<GlobalActivity, PurchasesViewModel> {
        val activity = startSettled()
        return activity to ViewModelProvider(activity)[PurchasesViewModel::class.java]
    }

    private fun todayClicksUntilAd(purchases: PurchasesViewModel): Int? = (1..7).firstOrNull {
        purchases.clickedOnToday()
        idle()
        purchases.showAndAd.value?.second == true
    }

    @Test
    fun unpaidUserGetsTheBannerAndAnInterstitialRequestOnTheSixthTodayClick() {
        val (activity, purchases) = start()
        idleUntil("billing's answer") { purchases.premium.value == false }
        val banner = activity.findViewById<FrameLayout>(R.id.adView)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.getChildAt(0) is AdView)
        assertEquals(6, todayClicksUntilAd(purchases))
        // The stand-in has no ad to give: the request ends and a later one may load again.
        assertEquals(false, purchases.loadingAd)
    }

    @Test
    fun unpaidUserIsOfferedThePurchaseInsteadOfAnotherGarden() {
        val (activity, purchases) = start()
        // The store's billing (the stand-in) answers for a user who has not paid.
        idleUntil("billing's answer") { purchases.premium.value == false }
        activity.findNavController(R.id.fragment).navigate(R.id.garden_designer_dest)
        idle()
        activity.findViewById<View>(R.id.add_button).performClick()
        // The buy prompt comes back to the main thread after its (zero) delay on another one.
        val prompt = (1..40).firstNotNullOfOrNull {
            Thread.sleep(50)
            idle()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.buttonAction) != null }
        }
        assertNotNull(prompt)
    }

    @Test
    fun paidUserGetsNoBannerAndNoInterstitial() {
        val (activity, purchases) = start()
        idleUntil("billing's answer") { purchases.premium.value == false }
        purchases.setPremium(true)
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adView).visibility)
        assertEquals(null, todayClicksUntilAd(purchases))
    }
}
