/*
 * Builds and immediately shows Flashbar banners and TapTargetView highlights over a given
 * activity. Every Flashbar helper shows nothing and returns null when the activity is null.
 * Otherwise it returns the bar it has just shown. The variants differ only in builder settings:
 * position, colors, icon, text source and how long the bar stays. The tap-target helpers form a
 * chain. showMoonTapTarget picks a tip string from the month model and passes it to the
 * three-argument showTapTarget. That one forwards with a null title to the full overload, which
 * styles and displays the highlight.
 */
package com.cs.biodyapp.util

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.andrognito.flashbar.Flashbar
import com.cs.biodyapp.R
import com.cs.biodyapp.collaboration.activity.GlobalActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import calendar.month.model.data.manager.MonthModelManager

/**
 * Bottom error banner titled from a string resource on the error color, kept for 10000 ms unless
 * swiped away.
 */
fun showErrorFlashbar(context: Activity?, @StringRes resText: Int): Flashbar? {
    return context?.let {
        Flashbar.Builder(it)
            .title(resText)
            .enableSwipeToDismiss()
            .gravity(Flashbar.Gravity.BOTTOM)
            .titleColor(Color.WHITE)
            .duration(10000L)
            .backgroundColorRes(R.color.error)
            .build().apply {
                // apply runs show() but still yields the bar, so the caller gets back a bar that
                // is already on screen.
                show()
            }
    }
}

/**
 * Unlike the error variant, this takes literal text rather than a resource id, uses the primary
 * color and stays 5000 ms.
 */
fun showSuccessFlashbar(context: Activity?, text: String): Flashbar?{

    return context?.let {
        Flashbar.Builder(it)
            .title(text)
            .titleColor(Color.WHITE)
            .duration(5000L)
            .enableSwipeToDismiss()
            .gravity(Flashbar.Gravity.BOTTOM)
            .backgroundColorRes(R.color.colorPrimary)
            .build()
            .apply {
                show()
            }
    }
}

/**
 * Top banner whose message is a literal string, shown for 2500 ms; the error icon is tinted with
 * the error color through SRC_ATOP.
 */
fun showErrorCollabFlashbar(activity: Activity?, resText: String): Flashbar? {
    return activity?.let {
        Flashbar.Builder(it)
            .message(resText)
            .backgroundColor(ContextCompat.getColor(it, R.color.collab_edit))
            .gravity(Flashbar.Gravity.TOP)
            .duration(2500L)
            .icon(R.drawable.ic_error)
            .enableSwipeToDismiss()
            .iconColorFilter(ContextCompat.getColor(it, R.color.error), PorterDuff.Mode.SRC_ATOP)
            .build().apply { show() }
    }
}
/**
 * Same settings as the String overload, but the message comes from a string resource id.
 */
fun showErrorCollabFlashbar(activity: Activity?, @StringRes resText: Int): Flashbar? {
    return activity?.let {
        Flashbar.Builder(it)
            .message(resText)
            .backgroundColor(ContextCompat.getColor(it, R.color.collab_edit))
            .gravity(Flashbar.Gravity.TOP)
            .icon(R.drawable.ic_error)
            .enableSwipeToDismiss()
            .duration(2500L)
            .iconColorFilter(ContextCompat.getColor(it, R.color.error), PorterDuff.Mode.SRC_ATOP)
            .build().apply { show() }
    }
}
/**
 * Success banner with an untinted checkbox icon on a bright green background, shown for only 1000
 * ms.
 */
fun showSuccessCollabFlashbar(activity: Activity?, @StringRes resText: Int): Flashbar? {
    return activity?.let {
        Flashbar.Builder(it)
            .message(resText)
            .icon(R.drawable.ic_checked_checkbox)
            .backgroundColor(ContextCompat.getColor(it, R.color.green_flashy))
            .enableSwipeToDismiss()
            .gravity(Flashbar.Gravity.TOP)
            .duration(1000L)
            .build().apply { show() }
    }
}

/**
 * Same look as the collaboration error banner, plus a positive action button labelled by
 * retryText; no duration is set on this builder.
 */
fun showErrorFlashbarWithAction(
    activity: Activity?, @StringRes resText: Int,
    @StringRes retryText: Int, onClickListener: ActionListener
): Flashbar? {

    return activity?.let {
        Flashbar.Builder(it)
            .message(resText)
            .backgroundColor(ContextCompat.getColor(it, R.color.collab_edit))
            .gravity(Flashbar.Gravity.TOP)
            .icon(R.drawable.ic_error)
            .positiveActionText(retryText)
            .positiveActionTapListener(object : Flashbar.OnActionTapListener {
                override fun onActionTapped(bar: Flashbar) {
                    // The tapped bar argument is ignored, so this listener does not dismiss the
                    // banner itself; it only forwards the tap to onAction().
                    onClickListener.onAction()
                }
            })
            .enableSwipeToDismiss()
            .iconColorFilter(ContextCompat.getColor(it, R.color.error), PorterDuff.Mode.SRC_ATOP)
            .build().apply { show() }
    }
}

fun showMoonTapTarget(activity: Activity?, view: View){
    activity?.let {
        val manager = MonthModelManager.getManager(it)
        val month = manager.model.selectedItem.data
        // Both sides of the OR require month.isMoon and the collab-mode checks cancel out, so the
        // tip depends only on isMoon: true gives the ascending tip and false the descending one.
        val moon = if((month.isMoon && GlobalActivity.isCollabMode()) || (month.isMoon && !GlobalActivity.isCollabMode())) R.string.tip_moon_ascending else R.string.tip_moon_descending
        showTapTarget(activity, view, it.getString(moon))
    }
}

fun showTapTarget(activity: Activity?, target: View, description: String){
    // Forwards with a null title, which the full overload turns into an empty title string.
    showTapTarget(activity, target, null, description)
}

/**
 * With cancelable left at its default of false, tapping outside the highlight does not dismiss it.
 */
fun showTapTarget(activity: Activity?, target: View, title: String?, description: String, cancelable: Boolean = false){
    activity?.let {
        // TapTarget.forView needs a non-null title, so a missing title becomes an empty string.
        val tapTarget = TapTarget.forView(target, title?:"", description)
        tapTarget.outerCircleColor(R.color.green_tip)
        tapTarget.outerCircleAlpha(0.96f)
        tapTarget.targetCircleColor(R.color.caldroid_white)
        tapTarget.titleTextSize(20)
        tapTarget.titleTextColor(R.color.caldroid_white)
        tapTarget.descriptionTextSize(14)
        tapTarget.descriptionTextColor(R.color.red_light)
        tapTarget.textColor(R.color.light_white)
        tapTarget.dimColor(R.color.black)

        tapTarget.drawShadow(true)
        tapTarget.cancelable(cancelable)
        tapTarget.tintTarget(true)
        tapTarget.transparentTarget(false)
        tapTarget.targetRadius(30)

        // The anonymous listener overrides nothing, so the library's default reactions to taps
        // apply.
        TapTargetView.showFor(it, tapTarget, object : TapTargetView.Listener() {})
    }
}
