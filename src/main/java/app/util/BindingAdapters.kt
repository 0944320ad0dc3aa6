/*
 * Data binding adapters that push layout attribute values onto views. Four overloads share
 * "imageSrc", and data binding picks one by the type of the bound expression: a drawable resource
 * id, a URL string loaded through Picasso, a Drawable or a Bitmap. The margin adapters cast the
 * view's layout params to margin params, change one side and assign them back.
 */
package app.util

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso

/**
 * Binding adapters used by the views in this app.
 */
object BindingAdapters {
    /**
     * Chosen when the bound expression is an Int, which is treated as a drawable resource id.
     */
    @BindingAdapter("imageSrc")
    @JvmStatic
    fun setImageResource(
        imageView: ImageView,
        @DrawableRes imageRes: Int,
    ) {
        imageView.setImageResource(imageRes)
    }

    /**
     * Loads the image at the given url into the view, or clears the view when the url is null.
     */
    @BindingAdapter("imageSrc")
    @JvmStatic
    fun setImageUrl(
        view: ImageView,
        url: String?,
    ) {
        // A null url clears the image, so a recycled view doesn't keep showing a previous picture.
        if (url == null) {
            view.setImageURI(null)
        } else {
            // Picasso fetches the image and sets it into the view later, not during this call.
            Picasso.with(view.context).load(url).into(view)
        }
    }

    @BindingAdapter("imageSrc")
    @JvmStatic
    fun setImageDrawable(
        view: ImageView,
        drawable: Drawable?,
    ) {
        view.setImageDrawable(drawable)
    }

    @BindingAdapter("imageSrc")
    @JvmStatic
    fun setImageBitmap(
        view: ImageView,
        bitmap: Bitmap?,
    ) {
        view.setImageBitmap(bitmap)
    }

    @BindingAdapter("android:layout_marginBottom")
    @JvmStatic
    fun setMarginBottom(
        view: View,
        bottomMargin: Float,
    ) {
        // The cast throws ClassCastException if the parent's layout params don't carry margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // toInt truncates toward zero, so a bound 12.7f becomes a 12 pixel margin.
        params.bottomMargin = bottomMargin.toInt()
        // Assigning the params back is what makes the view lay out again with the new margin.
        view.layoutParams = params
    }

    @BindingAdapter("android:layout_marginEnd")
    @JvmStatic
    fun setMarginEnd(
        view: View,
        endMargin: Float,
    ) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = endMargin.toInt()
        view.layoutParams = params
    }

    @BindingAdapter("elevation")
    @JvmStatic
    fun setElevation(view: View, elevation: Float) {
        view.elevation = elevation
    }

    @BindingAdapter("android:layout_marginTop")
    @JvmStatic
    fun setMarginTop(view: View, topMargin: Float) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin.toInt()
        view.layoutParams = params
    }

    @BindingAdapter("imageTint")
    @JvmStatic
    fun setImageTint(view: ImageView, color: Int) {
        // A color of 0 removes any tint; any other value tints the image with that single color in
        // every state.
        if (color == 0)
            view.imageTintList = null
        else
            view.imageTintList = ColorStateList.valueOf(color)
    }
}
