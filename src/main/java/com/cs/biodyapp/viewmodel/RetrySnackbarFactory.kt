/*
 * Builds and immediately shows a long Snackbar with the given message, tinted with a colour
 * resource (the error colour by default) and offering a retry button only when a callback is
 * given.
 */
package com.cs.biodyapp.viewmodel

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cs.biodyapp.R
import com.google.android.material.snackbar.Snackbar

class RetrySnackbarFactory(@StringRes private val message : Int, @ColorRes private val backgroundColor : Int = R.color.error, private val retryAction : (() -> Unit)? = null) : SnackbarFactory {
    override fun createSnackbar(view: View, context: Context): Snackbar {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (retryAction != null)
            snackbar.setAction(R.string.retry) { retryAction.invoke() }
        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        // Callers get back a snackbar that is already visible.
        snackbar.show()
        return snackbar
    }
}
