/*
 * Contract for building a Snackbar attached to a given view and context.
 */
package com.cs.biodyapp.viewmodel

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

interface SnackbarFactory {
    fun createSnackbar(view: View, context: Context) : Snackbar
}
