package app.util

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.calendar2.CalendarDay
import app.flashbar.FlashbarBuilder
import com.cs.biodyapp.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

fun showResMessage(activity: Activity?, @StringRes messageRes: Int) {
    // A null activity shows nothing and the message is silently dropped.
    activity ?: return;
    FlashbarBuilder.f(activity)
        .d(messageRes)
        .f()
        .e(0)
        .v()
}

fun showTextMessage(activity: Activity?, resText: String) {
    activity ?: return;
    FlashbarBuilder.f(activity)
        .e(resText)
        .f()
        .e(0)
        .v()
}

fun showErrorMessage(activity: Activity?, @StringRes messageRes: Int) {
    activity ?: return;
    FlashbarBuilder.f(activity)
        .d(messageRes)
        .x(-1)
        .e(-1)
        .d(R.color.error)
        .v()
}

fun showActionMessage(
    activity: Activity?, @StringRes messageRes: Int,
    @StringRes actionRes: Int,
    onClickListener: OnActionClickListener
) {
    // Logged before the null check, so it appears even when no bar is shown.
    Log.v("flashbar", "with action")
    activity ?: return;

    FlashbarBuilder.f(activity)
        .d(messageRes)
        .c(ContextCompat.getColor(activity, R.color.collab_edit))
        .f()
        .s()
        .b(actionRes)
        .a { view -> handleActionClick(onClickListener, view) }
        .v()
}

/**
 * The clicked view is ignored; only the listener is notified.
 */
private fun handleActionClick(onClickListener: OnActionClickListener, view: View) {
    onClickListener.onActionClick()
}

fun showMoonTip(activity: Activity?, view: View, dayModel: CalendarDay, isAscending: Boolean) {
    activity ?: return
    // The tip text depends on the day's moon model for the given isAscending flag.
    val string =
        activity.getString(if (dayModel.moonModel.isMoonAscending(isAscending)) R.string.tip_moon_ascending else R.string.tip_moon_descending)
    showTapTarget(activity, view, string)
}

fun showBarText(activity: Activity?, text: String) {
    activity?.let { activity ->
        FlashbarBuilder.f(activity)
            .e(text)
            .x(-1)
            .e(-1)
            .w()
            .v()
    }
}

fun showTapTarget(activity: Activity?, target: View, description: String) {
    // No title is passed, so the target shows an empty title.
    showTapTargetFor(activity, target, null, description)
}

fun showTapTargetFor(
    activity: Activity?,
    target: View,
    s: String?,
    description: String,
    cancelable: Boolean = false
) {
    // Nothing is shown for a null activity. The listener overrides no callbacks, so the library's
    // default handling applies.
    activity?.let {
        TapTargetView.showFor(
            it,
            TapTarget.forView(target,
                if (s == null) "" else s, description)
                .o(R.color.green_tip)
                .n(.96f)
                .q(R.color.caldroid_white)
                .x(20)
                .v(R.color.caldroid_white)
                .f(14)
                .d(R.color.red_light)
                .t(R.color.light_white)
                .h(R.color.black)
                .k(true)
                .b(cancelable)
                .u(true)
                .z(false)
                .s(30),
            object : TapTargetView.Listener() {
            })
    }
}
