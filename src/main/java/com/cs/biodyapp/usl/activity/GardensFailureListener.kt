/*
 * Logs a warning with the exception when the gardens query fails. Nothing is undone or retried.
 */
package com.cs.biodyapp.usl.activity

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object GardensFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w(TAG, "Error getting gardens", e)
    }

    private const val TAG = "SaveFirebaseActivity"
}
