/*
 * Logs a warning with the exception when the alarms query fails, and does nothing else.
 */
package com.cs.biodyapp.usl.activity

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object AlarmsFailureListener : OnFailureListener{
    override fun onFailure(e: Exception) {
        Log.w(TAG, "error getting alarms: ", e)
    }

    private const val TAG = "SaveFirebaseActivity"
}
