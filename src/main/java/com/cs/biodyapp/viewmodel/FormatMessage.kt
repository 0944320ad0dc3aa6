package com.cs.biodyapp.viewmodel

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** What a screen shows in a snackbar. */
typealias Message = SnackbarFactory

/**
 * Long snackbar with a string resource formatted with the given arguments, shown at once.
 */
class FormatMessage(@StringRes private val message: Int, private vararg val args: Any) : SnackbarFactory {
    override fun createSnackbar(view: View, context: Context): Snackbar {
        val snackbar = Snackbar.make(view, context.getString(message, *args), Snackbar.LENGTH_LONG)
        snackbar.show()
        return snackbar
    }
}
