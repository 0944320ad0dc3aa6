/*
 * Counts calls to maybeShowRatePrompt in the default shared preferences and, on the fifth, waits
 * 30 seconds and shows a custom rate dialog unless the user has opted out. RateDialogGate holds a
 * process-wide shown flag. showDialog sets it before building the dialog, and the dismiss
 * listener, a missing window and a show failure each clear it, so a call that reaches the check
 * while a dialog is open does nothing. Each of the three buttons writes one preference that
 * decides when the prompt returns, dismisses the dialog and logs a VIEW_PROMOTION analytics event.
 */
package app.ratedialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager

import com.cs.biodyapp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RateAppPrompt {

    /**
     * Only the wait moves to Dispatchers.Default, and withContext then resumes on the caller's
     * dispatcher, so the dialog is built there and the caller must be on the main thread. The
     * preferences object is passed on so the button handlers write to the same store the counter
     * was read from.
     */
    private suspend fun showDialog(context: Context, preferences: SharedPreferences) {
        withContext(Dispatchers.Default) {
            delay(30000)
        }
        // The gate is checked after the delay, not before, so a dialog opened by another call
        // during those 30 seconds still blocks this one.
        if (RateDialogGate.canShow()){
            val payloadBundle = bundleOf(
                FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
                FirebaseAnalytics.Param.ITEM_NAME to "Show Rate",
                FirebaseAnalytics.Param.ITEM_ID to "show-rate"
            )
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, payloadBundle)

            // Closes the gate before any view work; markShown ignores its string argument.
            RateDialogGate.markShown("RATE")
            val dialog = Dialog(context)
            // Reopens the gate however the dialog closes: a button's dismiss(), a back press or an
            // outside tap.
            dialog.setOnDismissListener { dialogInterface ->
                onDialogDismissed(
                    dialogInterface
                )
            }
            // This must come before setContentView, because Android rejects window feature
            // requests once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.rate_dialog)

            val background = dialog.findViewById<ImageView>(R.id.imageViewBackground)
            background.setImageResource(R.drawable.splashscreen1)

            val textViewInformation = dialog.findViewById<TextView>(R.id.textViewMessage)
            textViewInformation.text = context.getString(R.string.rate_dialog_rate_message)

            val buttonRate = dialog.findViewById<Button>(R.id.buttonAction)
            buttonRate.text = context.getString(R.string.rate_dialog_rate_app)
            // Argument order differs here: onRateClicked takes context before dialog, while the
            // other two handlers take dialog first.
            buttonRate.setOnClickListener { view -> onRateClicked(preferences,context,dialog, view) }

            val remindMeLaterButton = dialog.findViewById<Button>(R.id.buttonRemindMeLater)
            remindMeLaterButton.text = context.getString(R.string.rate_dialog_remind_me_later)
            remindMeLaterButton.setTextColor(ContextCompat.getColor(context, R.color.almost_white))
            remindMeLaterButton.setOnClickListener { view -> onRemindClicked(preferences,dialog,context, view) }

            val noThanksButton = dialog.findViewById<Button>(R.id.buttonNoThanks)
            noThanksButton.text = context.getString(R.string.rate_dialog_no_thanks)
            noThanksButton.setTextColor(ContextCompat.getColor(context, R.color.almost_white))
            noThanksButton.setOnClickListener { view -> onNoThanksClicked(preferences,dialog,context, view) }


            // show() can throw, for example when context is not an Activity with a live window;
            // the catch records the error and reopens the gate so a later call can try again.
            try {
                dialog.show()
                val window = dialog.window
                // This is reached only after show(); the gate is reopened and sizing is skipped.
                if (window == null) {
                    RateDialogGate.markHidden()
                    return
                }

                // Screens at least 600dp wide in their smallest dimension get a 350x300dp window,
                // others 350x280dp. At density 2.0 that is 700x600 px versus 700x560 px, with
                // toInt dropping any fraction.
                val smallestWidth = context.resources.configuration.smallestScreenWidthDp
                if (smallestWidth >= 600){
                    window.setLayout(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            350f,
                            context.resources.displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            300f,
                            context.resources.displayMetrics
                        ).toInt()
                    )

                }else{
                    window.setLayout(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            350f,
                            context.resources.displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            280f,
                            context.resources.displayMetrics
                        ).toInt()
                    )
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                RateDialogGate.markHidden()
            }
        }
    }

    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        RateDialogGate.markHidden()
    }

    /**
     * Resetting the counter to 0 means five more maybeShowRatePrompt calls before the next prompt.
     * The store listing opens through a market: URI; if no app handles it, the exception is only
     * recorded and the dialog is still dismissed, which fires the listener that reopens the gate.
     */
    private fun onRateClicked(preferences: SharedPreferences,context: Context, dialog: Dialog, view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Do rate (rating dialog)")
        val editor = preferences.edit()
        editor?.putInt("pref_key_rate_app_counter",0)
        editor?.apply()
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        dialog.dismiss()
        val payloadBundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
            FirebaseAnalytics.Param.ITEM_NAME to "Rate",
            FirebaseAnalytics.Param.ITEM_ID to "Rate"
        )
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, payloadBundle)
    }

    private fun onRemindClicked(preferences: SharedPreferences,dialog: Dialog,context: Context, view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Remind me later (rating dialog)")
        val editor = preferences.edit()
        // Storing 2 means the third call after this one reads 4, increments to 5 and shows the
        // prompt again.
        editor?.putInt("pref_key_rate_app_counter",2)
        editor?.apply()
        dialog.dismiss()

        val payloadBundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
            FirebaseAnalytics.Param.ITEM_NAME to "Remind Rate",
            FirebaseAnalytics.Param.ITEM_ID to "remind-rate"
        )
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, payloadBundle)
    }

    private fun onNoThanksClicked(preferences: SharedPreferences,dialog: Dialog,context: Context, view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "No thanks (rating dialog)")
        val editor = preferences.edit()
        // Once this is false, maybeShowRatePrompt returns before touching the counter, so the
        // prompt never appears again unless this key is reset.
        editor?.putBoolean("pref_key_rate_app_show_again",false)
        editor?.apply()
        dialog.dismiss()
        val payloadBundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_CATEGORY to "Suggestion",
            FirebaseAnalytics.Param.ITEM_NAME to "No rate",
            FirebaseAnalytics.Param.ITEM_ID to "rate-no"
        )
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, payloadBundle)

    }
    /**
     * Increments the stored counter and shows the rate dialog once it reaches 5,
     * unless the user has opted out.
     */
    suspend fun maybeShowRatePrompt(context: Context) {
        // Uses the application context's default preferences, the same store the button handlers
        // later write through this object.
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val showAgain = preferences.getBoolean("pref_key_rate_app_show_again", true)
        if (showAgain){
            var counter = preferences.getInt("pref_key_rate_app_counter", 0)
            // When the count reaches 5 the new value is not stored. It stays at 4 until a button
            // writes it, so if the gate blocks the dialog or the dialog closes without a button,
            // the next call reads 4 and tries again. Example: on a fresh install calls one to four
            // store 1 to 4, and the fifth shows the dialog.
            counter++
            if (counter >= 5){
                //show dialog
                showDialog(context, preferences)
            }
            else{
                //store counter
                preferences.edit().putInt("pref_key_rate_app_counter",counter).apply()
            }
        }
    }



}
