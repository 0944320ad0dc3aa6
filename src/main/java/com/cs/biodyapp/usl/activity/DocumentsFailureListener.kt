/*
 * Logs a warning with the exception when a Firestore query fails. SaveFirebaseActivity attaches it
 * to the notes read.
 */
package com.cs.biodyapp.usl.activity

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure listener for DocumentsSnapshot
 */
object DocumentsFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w(TAG, "Error getting documents: ", e)
    }

    private const val TAG = "SaveFirebaseActivity"
}
