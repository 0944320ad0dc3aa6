/*
 * Logs a warning when reading photos fails, whether the query itself failed or a download chained
 * onto it failed.
 */
package com.cs.biodyapp.usl.activity

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object PhotosFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w(TAG, "error getting photos", e)
    }

    private const val TAG = "SaveFirebaseActivity"
}
