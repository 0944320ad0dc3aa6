/*
 * Handles a failed picture download. When the caller created the local target file for this
 * download, the file is deleted so no empty placeholder remains. A warning is then logged.
 */
package com.cs.biodyapp.usl.activity

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import java.io.File

class FileDownloadFailureListener(private val created: Boolean, private val localFile: File) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (created) {
            localFile.delete()
        }
        Log.w(TAG, "error, file is not stored on firebase", e)
    }

    companion object {
        private const val TAG = "SaveFirebaseActivity"
    }
}
