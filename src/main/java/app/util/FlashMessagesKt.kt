/*
 * Shows short-lived notices over an Activity: Flashbar banners for plain, error and action
 * messages, and TapTargetView highlights for tips. Every public function returns without doing
 * anything when the activity is null, so callers can pass an activity that may already be gone.
 * For the action banner, a tap on the positive action goes through handleActionClick to the
 * caller's OnActionClickListener. Tip requests go down a chain: showMoonTip picks a localized
 * string and calls showTapTarget, which calls showTapTargetFor with no title.
 */
package app.util

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.calendar2.CalendarDay
import com.andrognito.flashbar.Flashbar
import com.cs.biodyapp.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

fun showResMessage(activity: Activity?, @StringRes messageRes: Int) {
    activity ?: return;
    Flashbar.Builder(activity)
        .title(messageRes)
        .enableSwipeToDismiss()
        .duration(0)
        .show()
}

fun showTextMessage(activity: Activity?, resText: String) {
    activity ?: return;
    Flashbar.Builder(activity)
        .title(resText)
        .enableSwipeToDismiss()
        .duration(0)
        .show()
}

/**
 * The title colour -1 is the ARGB int 0xFFFFFFFF, opaque white, which sits on the error
 * background. Unlike the plain message variants, swipe-to-dismiss is not enabled here.
 */
fun showErrorMessage(activity: Activity?, @StringRes messageRes: Int) {
    activity ?: return;
    Flashbar.Builder(activity)
        .title(messageRes)
        .titleColor(-1)
        .duration(-1)
        .backgroundColorRes(R.color.error)
        .show()
}

fun showActionMessage(
    activity: Activity?, @StringRes messageRes: Int,
    @StringRes actionRes: Int,
    onClickListener: OnActionClickListener
) {
    Log.v("flashbar", "with action")
    activity ?: return;

    // The overlay dims the screen behind the banner, and the background uses the collab_edit
    // colour resource. The action label comes from actionRes.
    Flashbar.Builder(activity)
        .message(messageRes)
        .backgroundColor(ContextCompat.getColor(activity, R.color.collab_edit))
        .enableSwipeToDismiss()
        .showOverlay()
        .positiveActionText(actionRes)
        .positiveActionTapListener { bar -> handleActionClick(onClickListener, bar) }
        .show()
}

/**
 * The tapped bar is ignored; only the listener is notified.
 */
private fun handleActionClick(onClickListener: OnActionClickListener, bar: Flashbar) {
    onClickListener.onActionClick()
}

fun showMoonTip(activity: Activity?, view: View, dayModel: CalendarDay, isAscending: Boolean) {
    activity ?: return
    // The boolean result of matchesAscending1(isAscending) selects the text. For example, true
    // gives tip_moon_ascending and false gives tip_moon_descending.
    val string =
        activity.getString(if (dayModel.getMoonModel().matchesAscending1(isAscending)) R.string.tip_moon_ascending else R.string.tip_moon_descending)
    showTapTarget(activity, view, string)
}

fun showBarText(activity: Activity?, text: String) {
    activity?.let { activity ->
        Flashbar.Builder(activity)
            .title(text)
            .titleColor(-1)
            .duration(-1)
            .dismissOnTapOutside()
            .show()
    }
}

fun showTapTarget(activity: Activity?, target: View, description: String) {
    showTapTargetFor(activity, target, null, description)
}

/**
 * A null s becomes an empty title. Because cancelable defaults to false, tapping outside the
 * highlight does not dismiss it unless a caller passes true. The anonymous listener overrides
 * nothing, so the library's default callbacks apply.
 */
fun showTapTargetFor(
    activity: Activity?,
    target: View,
    s: String?,
    description: String,
    cancelable: Boolean = false
) {
    activity?.let {
        TapTargetView.showFor(
            it,
            TapTarget.forView(target,
                if (s == null) "" else s, description)
                .outerCircleColor(R.color.green_tip)
                .outerCircleAlpha(.96f)
                .targetCircleColor(R.color.caldroid_white)
                .titleTextSize(20)
                .titleTextColor(R.color.caldroid_white)
                .descriptionTextSize(14)
                .descriptionTextColor(R.color.red_light)
                .textColor(R.color.light_white)
                .dimColor(R.color.black)
                .drawShadow(true)
                .cancelable(cancelable)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(30),
            object : TapTargetView.Listener() {
            })
    }
}
