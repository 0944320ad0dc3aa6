/*
 * Decides when to ask the user to rate the app and shows that request as a custom dialog.
 * maybeShowRatingDialog keeps a launch counter and an opt-out flag in the default shared
 * preferences, and calls showSuggestion once the counter reaches 5. showSuggestion waits 30
 * seconds, checks RateDialogGate, builds and sizes the dialog, and logs a Firebase Analytics
 * event. Each of the three buttons rewrites the same preferences: the rate button resets the
 * counter, remind-later sets it back partway, and no-thanks turns the prompt off. Each button also
 * logs its own analytics event. RateDialogGate.markShown is called before the dialog is built, and
 * markHidden is called on dismissal or on failure.
 */
package com.cs.biodyapp.app

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import app.ratedialog.RateDialogGate
import com.cs.biodyapp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object RatingSystem {

    /**
     * Each call adds 1 to the stored counter, and the new value is saved only while it is below 5.
     * For example, a stored 4 becomes 5, so the dialog is shown while the preference stays at 4.
     * Until a button rewrites it, every later call therefore reaches showSuggestion again. When
     * pref_key_rate_app_show_again is false, the method returns without reading or changing the
     * counter.
     */
    suspend fun maybeShowRatingDialog(context: Context) {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val showRateApp = sharedPrefs.getBoolean("pref_key_rate_app_show_again", true)
        if (showRateApp) {
            var counter = sharedPrefs.getInt("pref_key_rate_app_counter", 0)
            counter++
            if (counter >= 5) {
                showSuggestion(context, sharedPrefs)
            } else {
                sharedPrefs.edit().putInt("pref_key_rate_app_counter", counter).apply()
            }
        }
    }

    private suspend fun showSuggestion(context: Context, prefs: SharedPreferences) {
        // Only the 30-second wait is moved to the main dispatcher. The code after it resumes in
        // the caller's coroutine context, which must be able to create and show a Dialog.
        withContext(Dispatchers.Main) {
            delay(30000)
        }
        // The gate is checked after the wait, so the decision depends on its state at display time
        // and not at call time.
        if (!RateDialogGate.canShow()) {
            return
        }
        val suggestionBundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
            FirebaseAnalytics.Param.ITEM_NAME to "Show Rate",
            FirebaseAnalytics.Param.ITEM_ID to "show-rate"
        )
        FirebaseAnalytics.getInstance(context).logEvent("view_promotion", suggestionBundle)
        // From this point, each path that ends without a visible dialog calls markHidden: a null
        // window, an exception, or dismissal through the listener.
        RateDialogGate.markShown("RATE")
        val dialog = Dialog(context).apply {
            setOnDismissListener(::onDialogDismissed)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.rate_dialog)
            findViewById<ImageView>(R.id.imageViewBackground).setImageResource(R.drawable.splashscreen1)
            findViewById<TextView>(R.id.textViewMessage).text = context.getString(R.string.rate_dialog_rate_message)
            findViewById<Button>(R.id.buttonAction).run {
                text = context.getString(R.string.rate_dialog_rate_app)
                // this@apply is the Dialog under construction, so the handlers can dismiss it.
                setOnClickListener { onRateClicked(prefs, context, this@apply, it) }
            }

            findViewById<Button>(R.id.buttonRemindMeLater).run {
                text = context.getString(R.string.rate_dialog_remind_me_later)
                setTextColor(ContextCompat.getColor(context, R.color.almost_white))
                setOnClickListener { onRemindLaterClicked(prefs, this@apply, context, it) }
            }

            findViewById<Button>(R.id.buttonNoThanks).run {
                text = context.getString(R.string.rate_dialog_no_thanks)
                setTextColor(ContextCompat.getColor(context, R.color.almost_white))
                setOnClickListener { onNoThanksClicked(prefs, this@apply, context, it) }
            }
        }
        try {
            dialog.show()
            val window = dialog.window
            // The dialog has already been shown here, but the gate is released because the window
            // cannot be sized.
            if (window == null) {
                RateDialogGate.markHidden()
                return
            }
            // Tablets are detected by a smallest width of at least 600dp. For example, at density
            // 2.0 a phone gets 700 by 560 pixels and a tablet gets 700 by 600.
            val isATablet = context.resources.configuration.smallestScreenWidthDp >= 600

            val widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350f, context.resources.displayMetrics).toInt()
            val heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isATablet) 300f else 280f, context.resources.displayMetrics).toInt()
            window.setLayout(widthPx, heightPx)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            RateDialogGate.markHidden()
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        RateDialogGate.markHidden()
    }

    /**
     * Resetting the counter to 0 leaves the opt-out flag untouched. The prompt therefore returns
     * on the fifth later call: the counter goes 1 to 4 and is saved, then reaches 5.
     */
    private fun onRateClicked(sharedPrefs: SharedPreferences, context: Context, dialog: Dialog, viewCLicked: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Do rate (rating dialog)")
        sharedPrefs.edit { putInt("pref_key_rate_app_counter", 0) }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=${context.packageName}".toUri()))
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Dismissing fires onDialogDismissed, which releases the gate.
        dialog.dismiss()
        val suggestionBundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
            FirebaseAnalytics.Param.ITEM_NAME to "Rate",
            FirebaseAnalytics.Param.ITEM_ID to "Rate"
        )
        FirebaseAnalytics.getInstance(context).logEvent("view_promotion", suggestionBundle)
    }

    private fun onRemindLaterClicked(sharedPrefs: SharedPreferences, dialog: Dialog, context: Context, viewCLicked: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Remind me later (rating dialog)")
        // Traced: the next calls store 3 and then 4, and the third call reaches 5 and shows the
        // dialog.
        sharedPrefs.edit { putInt("pref_key_rate_app_counter", 2) } // retry in 3rd start
        dialog.dismiss()
        val suggestionBundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
            FirebaseAnalytics.Param.ITEM_NAME to "Remind Rate",
            FirebaseAnalytics.Param.ITEM_ID to "remind-rate"
        )
        FirebaseAnalytics.getInstance(context).logEvent("view_promotion", suggestionBundle)
    }

    private fun onNoThanksClicked(sharedPrefs: SharedPreferences, dialog: Dialog, context: Context, viewCLicked: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "No thanks (rating dialog)")
        // From now on maybeShowRatingDialog returns at its first check, and the counter is left as
        // it was.
        sharedPrefs.edit { putBoolean("pref_key_rate_app_show_again", false) } // never show again
        dialog.dismiss()
        val suggestionBundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
            FirebaseAnalytics.Param.ITEM_NAME to "No rate",
            FirebaseAnalytics.Param.ITEM_ID to "rate-no"
        )
        FirebaseAnalytics.getInstance(context).logEvent("view_promotion", suggestionBundle)
    }
}
