/*
 * Counts calls to verify in the default preferences. Once the count reaches seven while the
 * show-again flag is still true, it opens a purchase suggestion dialog after a 60-second wait.
 * showSuggestion asks RateDialogGate for permission, logs a promotion view, and builds the dialog
 * with a downscaled background held in bg. It wires three buttons that each write a preference,
 * dismiss the dialog, free the bitmap and log the choice. The gate is released when the dialog is
 * dismissed or when showing it fails.
 */
package com.cs.biodyapp.app

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Point
import android.util.TypedValue
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager

import app.ratedialog.RateDialogGate
import app.util.DateUtils2

import com.cs.biodyapp.R
import com.cs.biodyapp.billing.Billing
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object BuySystem {

    /**
     * Background bitmap of the open dialog, kept at object level so the button handlers can
     * recycle it after dismissing and then null it so it is not recycled twice; each
     * showSuggestion call overwrites it.
     */
    private var bg: Bitmap? = null

    suspend fun showSuggestion(context: Context, sharedPreferences: SharedPreferences, delay: Int, billing: Billing) {
        // delay
        withContext(Dispatchers.Default) {
            // Int seconds times a Long gives milliseconds as a Long, so the 60 passed by verify
            // becomes 60000 ms.
            delay(delay * 1000L)
        }

        // When the gate refuses, nothing is logged, shown or written to preferences.
        if (!RateDialogGate.canShow()) {
            return
        }

        // From here on every exit must reach RateDialogGate.markHidden: the dismiss listener, the
        // null-window branch and the catch block each do so.
        RateDialogGate.markShown("BUY")

        // Remember, that the dialog was opened
        FirebaseAnalytics.getInstance(context).logEvent(
            FirebaseAnalytics.Event.VIEW_PROMOTION,
            bundleOf(
                FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
                FirebaseAnalytics.Param.ITEM_NAME to "Show Buy",
                FirebaseAnalytics.Param.ITEM_ID to "show-buy"
            )
        )

        // prepare dialog
        val dialog = Dialog(context)
        // Releasing the gate on dismiss covers all three buttons and any other way the dialog gets
        // dismissed.
        dialog.setOnDismissListener { RateDialogGate.markHidden() }
        // requestWindowFeature has to run before setContentView, or Android rejects the feature
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.buy_dialog)

        // prepare background image
        val imageBackground = dialog.findViewById(R.id.imageViewBackground) as ImageView
        // The screen size is cached in SplashScreenViewModel; when it is missing, it is measured
        // once from the display metrics and stored for later callers.
        var point = SplashScreenViewModel.screenSize
        if (point == null){
            // determine screen size
            val displayMetrics = context.resources.displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            point = Point(width, height)
            SplashScreenViewModel.screenSize = point
        }

        // smaller image
        this.bg = DateUtils2.decodeSampledBitmap(context.resources, R.drawable.splashscreen1, (point.x/4), (point.y/4))
        imageBackground.setImageBitmap(this.bg)

        // text title
        val textViewTitle = dialog.findViewById(R.id.textViewTitle) as TextView
        textViewTitle.text = context.getString(R.string.buy_dialog_buy_title)

        // text message
        val textViewMessage = dialog.findViewById(R.id.textViewMessage) as TextView
        textViewMessage.text = context.getString(R.string.buy_dialog_buy_message)

        // button buy app
        val buttonBuyApp = dialog.findViewById(R.id.buttonAction) as Button
        buttonBuyApp.text = context.getString(R.string.buy_dialog_buy_app)
        buttonBuyApp.setOnClickListener {

            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Buy premium (buy dialog)")
            // reset the counter
            sharedPreferences.edit()?.apply {
                // The outer apply scopes to the editor, and the inner apply() is the editor's own
                // asynchronous write; a reset to 0 means seven more verify calls before the next
                // suggestion.
                putInt("pref_key_buy_app_counter", 0)
                apply()
            }

            // buy app
            billing.launchPurchaseFlow()
            // close this dialog
            dialog.dismiss()
            bg?.recycle()
            bg = null

            // Remember, that the buy button was tapped
            FirebaseAnalytics.getInstance(context).logEvent(
                FirebaseAnalytics.Event.VIEW_PROMOTION,
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
                    FirebaseAnalytics.Param.ITEM_NAME to "Buy",
                    FirebaseAnalytics.Param.ITEM_ID to "buy"
                )
            )
        }

        // button remind me later
        val buttonRemindMeLater = dialog.findViewById(R.id.buttonRemindMeLater) as Button
        buttonRemindMeLater.text = context.getString(R.string.buy_dialog_remind_me_later)
        buttonRemindMeLater.setOnClickListener {

            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Remind me later (buy dialog)")
            sharedPreferences.edit()?.apply {
                // set counter to remind sooner.
                putInt("pref_key_buy_app_counter", 2)
                apply()
            }
            // close this dialog
            dialog.dismiss()
            bg?.recycle()
            bg = null

            // Remember, that the remind-later button was tapped
            FirebaseAnalytics.getInstance(context).logEvent(
                FirebaseAnalytics.Event.VIEW_PROMOTION,
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
                    FirebaseAnalytics.Param.ITEM_NAME to "Remind Buy",
                    FirebaseAnalytics.Param.ITEM_ID to "remind-buy"
                )
            )
        }

        // button no thanks
        val buttonNoThanks = dialog.findViewById(R.id.buttonNoThanks) as Button
        buttonNoThanks.text = context.getString(R.string.buy_dialog_no_thanks)
        buttonNoThanks.setOnClickListener {

            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "No thanks (buy dialog)")
            sharedPreferences.edit()?.apply {
                // to say that the user don't want to see this again
                putBoolean("pref_key_buy_app_show_again", false)
                apply()
            }
            // close this dialog
            dialog.dismiss()
            bg?.recycle()
            bg = null

            // Remember, that the no thanks button was tapped
            FirebaseAnalytics.getInstance(context).logEvent(
                FirebaseAnalytics.Event.VIEW_PROMOTION,
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
                    FirebaseAnalytics.Param.ITEM_NAME to "Don't Buy",
                    FirebaseAnalytics.Param.ITEM_ID to "no-buy"
                )
            )
        }

        try {
            // The dialog is shown first and its window sized afterwards; any exception here is
            // recorded and releases the gate instead of propagating to the caller.
            dialog.show()
            val window = dialog.getWindow()
            // With no window to size, the gate is released and the method returns.
            if (window == null){
                RateDialogGate.markHidden()
                return
            }
            // 400x450 dp are converted to pixels with the display density, so at density 2.0 the
            // window becomes 800x900 pixels.
            val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400f, context.resources.displayMetrics)
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450f, context.resources.displayMetrics)
            window.setLayout(width.toInt(), height.toInt())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
            RateDialogGate.markHidden()
        }
    }

    /**
     * Reads the default preferences of the application context; it does nothing at all once the
     * show-again flag has been set to false.
     */
    suspend fun verify(context: Context, billing: Billing) {
        // get preferences of this app.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        // when "SHOW_AGAIN" is true
        if (sharedPref.getBoolean("pref_key_buy_app_show_again", true)) {

            // get the counter
            val counter = sharedPref.getInt("pref_key_buy_app_counter", 0) + 1

            // The incremented count is saved only while below seven; at seven the stored value
            // stays 6, so every later call tries the suggestion again, if the gate allows, until a
            // button stores a new value.
            if (counter >= 7) {
                // Passes the same preferences, so the dialog's buttons write the keys this method
                // reads.
                showSuggestion(context, sharedPref, 60, billing)
                return
            }

            // save the new counter value
            sharedPref.edit().putInt("pref_key_buy_app_counter", counter).apply()
        }
    }
}
