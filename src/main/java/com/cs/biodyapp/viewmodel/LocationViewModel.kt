/*
 * Tracks the device location through the fused location provider and exposes it as LiveData, along
 * with a topocentric position, a hemisphere flag, the permission state and a flag asking the UI to
 * open location settings. Construction wires a callback that posts each location, an hourly
 * balanced-power request, and a receiver whose callback starts updates when providers are enabled
 * and permission is true, or stops them otherwise. A one-shot timer rechecks permissions ten
 * seconds after creation, and onCleared cancels the timer and removes updates.
 */
package com.cs.biodyapp.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.distinctUntilChanged
import app.receiver.LocationProvidersReceiver
import app.repository.LanguageSelector
import astro.TopocentricPosition
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@HiltViewModel
class LocationViewModel @Inject constructor(application: Application, localisationRepository: LanguageSelector): AndroidViewModel(application) {
    private val _lastLocation = MutableLiveData<Location?>(null)
    val lastLocation: LiveData<Location?> = _lastLocation

    /**
     * A null location maps to null; otherwise latitude, longitude and altitude pass straight into
     * TopocentricPosition.
     */
    val location: LiveData<TopocentricPosition?> = lastLocation.map {
        it?.let {
            TopocentricPosition(it.latitude, it.longitude, it.altitude)
        }
    }

    /**
     * Latitude 0 counts as northern, so 0.0 gives true and -33.9 gives false; distinctUntilChanged
     * means observers hear only when the hemisphere flips, not on every fix.
     */
    val northernHemisphereGPS: LiveData<Boolean?> = lastLocation.map {
        it?.let {
            it.latitude >= 0
        }
    }.distinctUntilChanged()

    /**
     * Null until checkPermissions or updatePermission runs, so observers can tell unchecked from
     * denied.
     */
    private val _permission = MutableLiveData<Boolean?>(null)
    val permission: LiveData<Boolean?> = _permission

    /**
     * Set true when the provider reports location unavailable; only onLocationSettingsShown sets
     * it back to false.
     */
    private val _shouldShowSettingsForLocation = MutableLiveData<Boolean>(false)
    val showSettingsForLocation: LiveData<Boolean> = _shouldShowSettingsForLocation

    val lang = localisationRepository.getLanguage()

    companion object {
        private const val TAG = "LocationViewModel"
        // 1000 × 60 × 60 = 3,600,000 ms, one hour between requested updates.
        const val LOCATION_INTERVAL: Long = 1000 * 60 * 60
        // 1000 × 60 × 5 = 300,000 ms, so fixes are accepted no faster than every five minutes.
        const val FASTEST_LOCATION_INTERVAL: Long = 1000 * 60 * 5
    }

    fun checkPermissions(): Boolean {
        val context = getApplication<Application>().applicationContext
        // Both fine and coarse permissions must be granted; postValue is used because the timer
        // calls this from its own thread.
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            _permission.postValue(true)
            true
        } else {
            _permission.postValue(false)
            false
        }
    }

    private val timer = Timer()
    private val locationCallback: LocationCallback
    private val locationRequest: LocationRequest
    private val fusedLocationProviderClient: FusedLocationProviderClient
    private val gpsReceiver: LocationProvidersReceiver

    override fun onCleared() {
        super.onCleared()
        // Removing the callback stops the provider from keeping a reference to this ViewModel
        // through the anonymous callback after it is cleared.
        timer.cancel()
        stopLocationUpdates()
    }

    init {
        locationCallback = object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                if(!locationAvailability.isLocationAvailable) {
                    _shouldShowSettingsForLocation.postValue(true)
                }
            }
            override fun onLocationResult(locationResult: LocationResult) {
                // Each location in a batch is posted in order; postValue calls made before the
                // main thread runs are merged, so observers may see only the newest.
                for (location in locationResult.locations) {
                    _lastLocation.postValue(location)
                }
            }
        }
        locationRequest = LocationRequest.create().apply {
            interval = LOCATION_INTERVAL
            fastestInterval = FASTEST_LOCATION_INTERVAL
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application.applicationContext)

        // permission.value reflects only values already delivered on the main thread, so a pending
        // postValue is not yet seen here.
        gpsReceiver = LocationProvidersReceiver { enabled ->
            if (enabled && permission.value == true) {
                startLocationUpdates()
            } else {
                stopLocationUpdates()
            }
        }
        // 10 * 1000 = 10,000 ms: runs once, ten seconds after creation.
        timer.schedule(object : TimerTask() {
            override fun run() {
                checkPermissions()
            }
        }, 10 * 1000)
    }

    fun onLocationSettingsShown() {
        _shouldShowSettingsForLocation.postValue(false)
    }

    /**
     * Checks the device settings against the same locationRequest; success does nothing, and only
     * RESOLUTION_REQUIRED leads to a dialog, launched through the caller's launcher so the result
     * goes to whoever registered it.
     */
    fun showSettingsForLocation(showSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(getApplication<Application>().applicationContext)
        val task = client.checkLocationSettings(builder.build())
        task.addOnCompleteListener {
            try {
                it.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                Log.w(TAG, "Location not satisfied", exception)
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            val resolvableApiException = exception as ResolvableApiException
                            val i = IntentSenderRequest.Builder(resolvableApiException.resolution).build()
                            showSettingsLauncher.launch(i)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            Log.e(TAG, "error sending intent", sendEx)
                        } catch (cce: ClassCastException) {
                            Log.e(TAG, "Classcast exception, should not happen", cce)
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        Log.e(
                            TAG,
                            "Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog."
                        )
                }
            }
        }
    }

    /**
     * No permission check happens here, so the caller must already hold location permission;
     * results are delivered on the main looper, so callbacks run on the main thread.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        fusedLocationProviderClient.requestLocationUpdates(locationRequest,
            locationCallback, Looper.getMainLooper())
    }

    fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    fun updatePermission(permissionFromFragment: Boolean) {
        // Skips the post when the value already matches what has been delivered, avoiding a
        // redundant emission.
        if (permissionFromFragment != _permission.value) {
            _permission.postValue(permissionFromFragment)
        }
    }

    /**
     * Exposed so the owner can attach the receiver whose callback starts and stops updates.
     */
    fun getGpsReceiver(): LocationProvidersReceiver = gpsReceiver
}
