/*
 * Listens for location provider change broadcasts and passes the device's current location-enabled
 * state to the callback supplied at construction.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callback.LocationCallback
import app.util.LocationPermissionUtils

class LocationProvidersReceiver(private val locationCallback: LocationCallback) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // A null action is ignored, and the pattern must match the whole action string.
        if (action != null && Regex("android.location.PROVIDERS_CHANGED").matches(action)) {
            locationCallback.onLocationEnabledChanged(LocationPermissionUtils.isLocationEnabled(context))
        }
    }
}
