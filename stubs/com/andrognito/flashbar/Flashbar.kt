// Stand-in for com.andrognito.flashbar.Flashbar (Flashbar 1.0.x, not served here): the Builder
// members the app calls. The bar is a real view laid over the activity's content, at the top or
// the bottom, with its title, message, icon and action; it leaves after its duration (-1 or 0: when
// dismissed), when it is tapped, and on a swipe or a tap outside when asked for.
package com.andrognito.flashbar

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity as ViewGravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kotlin.math.abs

class Flashbar private constructor(private val builder: Builder) {

    enum class Gravity { TOP, BOTTOM }

    fun interface OnActionTapListener {
        fun onActionTapped(bar: Flashbar)
    }

    private var container: FrameLayout? = null

    fun isShown(): Boolean = container?.parent != null

    fun show() {
        if (isShown()) return
        val activity = builder.activity
        val root = activity.window.decorView as ViewGroup
        val density = activity.resources.displayMetrics.density
        val pad = (16 * density).toInt()

        val bar = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = ViewGravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(builder.backgroundColor)
            setOnClickListener { dismiss() }
        }
        builder.iconRes?.let { res ->
            bar.addView(ImageView(activity).apply {
                setImageResource(res)
                builder.iconFilter?.let { (color, mode) -> setColorFilter(color, mode) }
                setPadding(0, 0, pad, 0)
            })
        }
        val texts = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        builder.title?.let { texts.addView(text(activity, it, builder.titleColor, 16f)) }
        builder.message?.let { texts.addView(text(activity, it, builder.messageColor, 14f)) }
        bar.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        builder.positiveActionText?.let { label ->
            bar.addView(Button(activity).apply {
                text = label
                setOnClickListener { builder.positiveActionListener?.onActionTapped(this@Flashbar) }
            })
        }
        if (builder.swipeToDismiss) bar.setOnTouchListener(SwipeListener())

        val holder = FrameLayout(activity)
        if (builder.overlay) holder.setBackgroundColor(OVERLAY_COLOR)
        if (builder.overlay || builder.dismissOnTapOutside) {
            holder.setOnClickListener { if (builder.dismissOnTapOutside) dismiss() }
        }
        val top = builder.gravity == Gravity.TOP
        holder.addView(bar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            if (top) ViewGravity.TOP else ViewGravity.BOTTOM))
        // Kept clear of the status and navigation bars.
        holder.fitsSystemWindows = true
        // The bar is added here at once, and dismiss removes it at once; the library animates the
        // bar in and out.
        root.addView(holder, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container = holder
        if (builder.duration > 0) holder.postDelayed({ dismiss() }, builder.duration)
    }

    fun dismiss() {
        val holder = container ?: return
        (holder.parent as? ViewGroup)?.removeView(holder)
        container = null
    }

    private fun text(activity: Activity, value: CharSequence, @ColorInt color: Int, sp: Float) =
        TextView(activity).apply {
            text = value
            setTextColor(color)
            textSize = sp
        }

    /** Dismisses the bar when it is dragged sideways past a third of its width; a tap still taps. */
    private inner class SwipeListener : View.OnTouchListener {
        private var downX = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downX = event.rawX
                MotionEvent.ACTION_MOVE -> v.translationX = event.rawX - downX
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (abs(v.translationX) > v.width / 3f) dismiss() else v.translationX = 0f
                    if (event.actionMasked == MotionEvent.ACTION_UP && abs(event.rawX - downX) < 10f) v.performClick()
                }
            }
            return true
        }
    }

    class Builder(internal val activity: Activity) {
        internal var gravity = Gravity.BOTTOM
        internal var title: CharSequence? = null
        internal var message: CharSequence? = null
        @ColorInt internal var titleColor = Color.WHITE
        @ColorInt internal var messageColor = Color.WHITE
        @ColorInt internal var backgroundColor = DEFAULT_BACKGROUND
        internal var duration = DURATION_INDEFINITE
        internal var iconRes: Int? = null
        internal var iconFilter: Pair<Int, PorterDuff.Mode>? = null
        internal var swipeToDismiss = false
        internal var dismissOnTapOutside = false
        internal var overlay = false
        internal var positiveActionText: CharSequence? = null
        internal var positiveActionListener: OnActionTapListener? = null

        fun gravity(gravity: Gravity) = apply { this.gravity = gravity }

        fun title(title: String) = apply { this.title = title }

        fun title(@StringRes titleId: Int) = apply { title = activity.getString(titleId) }

        fun titleColor(@ColorInt color: Int) = apply { titleColor = color }

        fun message(message: String) = apply { this.message = message }

        fun message(@StringRes messageId: Int) = apply { message = activity.getString(messageId) }

        fun messageColor(@ColorInt color: Int) = apply { messageColor = color }

        fun backgroundColor(@ColorInt color: Int) = apply { backgroundColor = color }

        fun backgroundColorRes(@ColorRes colorId: Int) =
            apply { backgroundColor = ContextCompat.getColor(activity, colorId) }

        /** Milliseconds the bar stays; [DURATION_INDEFINITE] (or 0) keeps it until dismissed. */
        fun duration(milliseconds: Long) = apply { duration = milliseconds }

        fun icon(@DrawableRes iconId: Int) = apply { iconRes = iconId }

        fun iconColorFilter(@ColorInt color: Int, mode: PorterDuff.Mode) =
            apply { iconFilter = color to mode }

        fun enableSwipeToDismiss() = apply { swipeToDismiss = true }

        fun dismissOnTapOutside() = apply { dismissOnTapOutside = true }

        /** Dims the screen behind the bar and keeps taps from reaching it. */
        fun showOverlay() = apply { overlay = true }

        fun positiveActionText(@StringRes textId: Int) =
            apply { positiveActionText = activity.getString(textId) }

        fun positiveActionTapListener(listener: OnActionTapListener) =
            apply { positiveActionListener = listener }

        fun build() = Flashbar(this)

        fun show() = build().also { it.show() }
    }

    companion object {
        const val DURATION_SHORT = 1000L
        const val DURATION_LONG = 2500L
        const val DURATION_INDEFINITE = -1L
        private const val DEFAULT_BACKGROUND = 0xFF323232.toInt()
        private const val OVERLAY_COLOR = 0x99000000.toInt()
    }
}
