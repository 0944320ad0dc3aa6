/*
 * Connects to Google Play Billing as soon as it is constructed. Once setup succeeds, it fetches
 * the details of the single premium product and checks existing in-app purchases. Purchases from
 * that check or from a completed purchase flow go through acknowledgePurchase, which acknowledges
 * them if needed and tells the PremiumListener that premium is active. launchPurchaseFlow only
 * works after the product details have arrived, and errors from the flow are shown in a dialog.
 * Coroutines run in this object's own SupervisorJob scope, which cancelScope ends.
 */
package com.cs.biodyapp.billing

import android.app.Activity
import android.util.Log
import app.callback.PremiumListener
import app.util.FeatureToggles
import com.cs.biodyapp.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the app's interaction with Google Play Billing and the related [PremiumListener].
 *
 * @property activity the Activity that launches the billing flow.
 */
class Billing(
    private val activity: Activity,
    private val onPremiumSet: PremiumListener
) : PurchasesUpdatedListener, CoroutineScope {

    // Job used for structured concurrency during billing operations.
    private val scope = SupervisorJob()
    // Hold a reference to the BillingClient.
    private val billingClient = BillingClient.newBuilder(activity).setListener(this)
        .enablePendingPurchases().build().also {
            // Start connection to the Play Store.
            it.startConnection(object : BillingClientStateListener {

                // Product details and owned purchases are requested only after a successful setup;
                // on any other response code neither is fetched, so skuDetails stays null and the
                // listener gets no call.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        launch {
                            initSku()
                        }
                        queryPurchases()
                    }
                }

                // No reconnection is attempted when the service disconnects.
                override fun onBillingServiceDisconnected() {}
            })
        }

    /**
     * Only logs the outcome; premium is granted in acknowledgePurchase without waiting for this
     * result.
     */
    private val acknowledgeListener =
        AcknowledgePurchaseResponseListener {
            logAcknowledgement(it)
        }

    private var skuDetails: SkuDetails? = null
    private var purchaseToken: String? = null

    companion object {
        private const val PREMIUM_SKU = "moon_and_garden_premium_upgrade"

        /**
         * Failures are always logged as warnings, while success is logged only when
         * FeatureToggles.enabled is true.
         */
        private fun logAcknowledgement(result: BillingResult) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                if (FeatureToggles.enabled) {
                    // Log acknowledgement success.
                    Log.d("Billing", "Success acknowledging purchase")
                }
            } else {
                // Log failed acknowledgement.
                Log.w("Billing", "error acknowledging purchase: ${result.debugMessage}")
            }
        }
    }

    /**
     * The SupervisorJob keeps one failing acknowledgement coroutine from cancelling the others;
     * cancelScope cancels the job and every coroutine launched here.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Default

    /**
     * With an OK code and a null list nothing happens; each purchase gets its own coroutine, so
     * the purchases are acknowledged independently.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { p ->
                    launch {
                        acknowledgePurchase(p)
                    }
                }
            }
            // User pressed back or canceled a dialog
            BillingClient.BillingResponseCode.USER_CANCELED ->
                showError(activity.getString(R.string.in_app_canceled))
            else -> {
                val message =
                    activity.getString(R.string.in_app_failed, billingResult.debugMessage)
                showError(message)
            }
        }
    }

    /**
     * querySkuDetailsAsync only starts the request, so this returns before skuDetails is set; the
     * callback fills it later with the first entry of a non-empty OK result.
     */
    suspend fun initSku() {
        val skuList = ArrayList<String>()
        skuList.add(PREMIUM_SKU)
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(SkuType.INAPP)
            .build()

        withContext(Dispatchers.IO) {
            billingClient.querySkuDetailsAsync(params, { billingResult, skuDetailsList ->
                // Process the result.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    skuDetails = skuDetailsList.first()
                }
            })
        }
    }

    fun cancelScope() {
        cancel()
    }

    /**
     * Returns the Play response code of launching the flow, or SERVICE_UNAVAILABLE while
     * skuDetails is still null. The purchase outcome itself arrives later in onPurchasesUpdated.
     */
    fun launchPurchaseFlow(): Int {
        val details = skuDetails
        return if (details != null) {
            val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
            billingClient.launchBillingFlow(activity, params).responseCode
        } else {
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
        }
    }

    private fun queryPurchases() {
        billingClient.queryPurchasesAsync(SkuType.INAPP) { result, list ->
            onQueryPurchasesResult(result, list)
        }
    }

    /**
     * An empty list reports premium as false right away. A non-empty list reports true only
     * through acknowledgePurchase, so if no purchase is PURCHASED with PREMIUM_SKU, the listener
     * gets no call.
     */
    private fun onQueryPurchasesResult(
        result: BillingResult?,
        purchases: MutableList<Purchase>
    ) {
        if (purchases.isEmpty()) {
            onPremiumSet.onPremiumSet(false)
        } else {
            purchases.forEach { p ->
                launch {
                    acknowledgePurchase(p)
                }
            }
        }
    }

    /**
     * purchaseState is an Int, so this when needs no else branch. PENDING and UNSPECIFIED_STATE
     * purchases are neither acknowledged nor grant premium. An already acknowledged purchase skips
     * the request but still grants premium.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (!purchase.isAcknowledged) {
                    acknowledgePurchaseResult(purchase)
                }
                if (purchase.skus.contains(PREMIUM_SKU)) {
                    // Here the listener runs on the main dispatcher, unlike the false case in
                    // onQueryPurchasesResult, which calls it directly from the billing callback.
                    withContext(Dispatchers.Main) {
                        onPremiumSet.onPremiumSet(true)
                    }
                }
                purchaseToken = purchase.purchaseToken
            }
            Purchase.PurchaseState.PENDING -> {
                // Pending purchases are not handled.
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                // Nothing to do for purchases in an unspecified state.
            }
        }
    }

    /**
     * The outcome of this request reaches acknowledgeListener, which only logs it.
     */
    private suspend fun acknowledgePurchaseResult(purchase: Purchase) {
        // Acknowledge the purchase.
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
        }
    }

    /**
     * Show an AlertDialog with [message]
     */
    private fun showAlert(message: String) {
        // Any exception while building or showing the dialog is recorded to Crashlytics and
        // printed, not rethrown.
        try {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok, null)
            if (FeatureToggles.enabled) {
                Log.d("Billing", "Showing alert dialog: $message")
            }
            builder.create().show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Log an in-app billing error and show it in a dialog using [showAlert].
     */
    private fun showError(message: String) {
        // Errors are always logged at error level, whatever FeatureToggles says.
        Log.e("Billing", "**** Billing Error: $message")
        showAlert(message)
    }
}
