/*
 * Provides the state for a vegetable detail screen: the vegetable's details, its actions for the
 * current location, and loading, network-error, message and sign-in flags. Details are fetched
 * once at creation. Actions are fetched again each time the location changes, and also by reload
 * and after changes are sent. Both kinds of action results feed one merged LiveData, and the most
 * recent post wins. Failures go through ErrorHandler, which calls back into the overrides here to
 * turn each error kind into a flag or a retry message.
 */
package com.cs.biodyapp.viewmodel

import android.location.Location
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope


import com.cs.biodyapp.R
import com.cs.biodyapp.model.collaboration.ActionVegetableEdit
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.model.collaboration.VegetableDetails
import com.cs.biodyapp.model.collaboration.VegetableWithActions
import com.cs.biodyapp.repository.VegetableRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val vegetableRepository: VegetableRepository
) : ViewModel(), ErrorHandler {

    /**
     * Both lang and vegetable must be in the saved state, or construction throws. Only the
     * location is optional.
     */
    private val lang: String = savedStateHandle.get<String>(LANG) ?: throw IllegalArgumentException("missing lang")
    private val vegetable =
        savedStateHandle.get<SimpleVegetable>(VEGETABLE_EXTRA) ?: throw IllegalArgumentException("missing vegetable")
    private val vegetableId: Long = vegetable.id

    /**
     * Starts from the saved location, which may be null; updateLocation replaces it later.
     */
    private val liveLocation = MutableLiveData(savedStateHandle.get<Location?>(LOCATION))

    /**
     * Starts with an empty VegetableDetails instead of null, until getVegetableDetails posts a
     * result.
     */
    private val _vegetableDetails = MutableLiveData<VegetableDetails?>(VegetableDetails())
    val vegetableDetails: LiveData<VegetableDetails?> = _vegetableDetails

    /**
     * Each new location value cancels the previous liveData block and starts a new fetch. A null
     * location is passed to the repository as it is. A null result emits nothing, so the last
     * emitted actions stay in place.
     */
    private val vegetableActions = liveLocation.switchMap { location ->
        _loading.value = true
        liveData {
            try {
                val details = vegetableRepository.fetchVegetableActions(vegetableId, lang, location)
                if (details != null) {
                    _networkError.postValue(false)
                    emit(details)
                }
            } catch (e: Exception) {
                ErrorHandler.handleGeneralException(R.string.error_unknown, e, this@DetailViewModel)
            } finally {
                _loading.postValue(false)
            }
        }
    }

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _networkError = MutableLiveData(false)
    val networkError: LiveData<Boolean> = _networkError

    private val _message = MutableLiveData<Message?>(null)
    val message: LiveData<Message?> = _message

    private val _authenticationNeeded = MutableLiveData(false)
    val authenticationNeeded: LiveData<Boolean> = _authenticationNeeded

    /**
     * Receives actions from reload and sendChangesActions, so they reach observers even when the
     * location has not changed.
     */
    private val toAddActions = MutableLiveData<VegetableWithActions>()
    private val combined = MediatorLiveData<VegetableWithActions>()
    val vegetableWithActions: LiveData<VegetableWithActions> = combined

    init {
        // The mediator only collects its sources while something observes vegetableWithActions, so
        // the location-driven fetch depends on that observer.
        combined.addSource(toAddActions) { combined.postValue(it) }
        combined.addSource(vegetableActions) { combined.postValue(it) }

        getVegetableDetails()
    }

    private fun getVegetableDetails() {
        // Runs once from init. Any failure leaves the empty default details in place and raises a
        // message through ErrorHandler.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val details = vegetableRepository.getVegetableDetails(vegetableId, lang)
                _vegetableDetails.postValue(details)
                _networkError.postValue(false)
            } catch (e: Exception) {
                ErrorHandler.handleGeneralException(R.string.error_unknown, e, this@DetailViewModel)
            }
        }
    }

    fun getSimpleVegetable(): SimpleVegetable {
        return vegetable
    }

    fun hasLocation(): Boolean {
        return liveLocation.value != null
    }

    fun onAuthorizationShown() {
        _authenticationNeeded.postValue(false)
    }

    /**
     * Does nothing when no location is known yet, and gives no feedback in that case. Loading is
     * set synchronously, so this is meant to be called on the main thread.
     */
    fun reload() {
        val location = liveLocation.value
        if (location != null) {
            _loading.value = true
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val details = vegetableRepository.fetchVegetableActions(vegetableId, lang, location)
                    if (details != null) {
                        toAddActions.postValue(details)
                    }
                    // Clears the network error even when the repository returns null.
                    _networkError.postValue(false)
                } catch (e: Exception) {
                    ErrorHandler.handleGeneralException(R.string.error_unknown, e, this@DetailViewModel)
                } finally {
                    _loading.postValue(false)
                }
            }
        }
    }

    /**
     * The lang parameter shadows the property, so the server gets the caller's language, not the
     * one from the saved state.
     */
    fun sendChangesActions(
        lang: String,
        changes: List<ActionVegetableEdit>,
        onSend: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val location = liveLocation.value
        if (location != null) {
            _loading.value = true
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val details = vegetableRepository.sendChangesActions(
                        getSimpleVegetable().id, lang, location.latitude, location.longitude, changes
                    )
                    _networkError.postValue(false)
                    toAddActions.postValue(details)
                    _message.postValue(FormatMessage(R.string.success_sent_changes))
                    // Callbacks are switched to Main so they can touch UI. onSend runs only after
                    // the message and actions have been posted.
                    withContext(Dispatchers.Main) { onSend() }
                } catch (e: Exception) {
                    ErrorHandler.handleGeneralException(R.string.error_send_actions, e, this@DetailViewModel)
                    withContext(Dispatchers.Main) { onError(e) }
                } finally {
                    _loading.postValue(false)
                }
            }
        } else {
            // With no location, onError is called synchronously on the caller's thread and loading
            // is not touched.
            onError(IllegalStateException("Trying to send changes in actions to server without a location"))
        }
    }

    /**
     * Clears the message after it is shown, so the same snackbar is not shown again, for example
     * after the screen is recreated.
     */
    fun snackbarShown() {
        _message.postValue(null)
    }

    override fun badRequest() {
        _message.postValue(RetrySnackbarFactory(R.string.error_outdated))
    }

    override fun conflict() {
        _message.postValue(RetrySnackbarFactory(R.string.error_unknown))
    }

    /**
     * Both forbidden and unauthorized raise the same flag, and onAuthorizationShown resets it.
     */
    override fun forbidden() {
        _authenticationNeeded.postValue(true)
    }

    /**
     * noConnection and serverUnavailable are the only handlers that raise the network-error flag.
     * Every later successful fetch clears it again.
     */
    override fun noConnection() {
        _networkError.postValue(true)
        _message.postValue(RetrySnackbarFactory(R.string.no_internet))
    }

    override fun notFound() {
        _message.postValue(RetrySnackbarFactory(R.string.error_vegetable_not_found))
    }

    override fun serverUnavailable() {
        _networkError.postValue(true)
        _message.postValue(RetrySnackbarFactory(R.string.error_server_unavailable))
    }

    override fun timeout() {
        _message.postValue(RetrySnackbarFactory(R.string.timeout))
    }

    override fun unauthorized() {
        _authenticationNeeded.postValue(true)
    }

    /**
     * The code passed in is a string resource, such as R.string.error_unknown, and it becomes the
     * retry message text.
     */
    override fun unknownError(code: Int, e: Exception) {
        Log.e(TAG, "Unknown error", e)
        FirebaseCrashlytics.getInstance().recordException(e)
        _message.postValue(RetrySnackbarFactory(code))
    }

    /**
     * Posting a new value starts a new fetch through the switchMap in vegetableActions. A null
     * value, once applied, makes hasLocation false and blocks reload and sending changes.
     */
    fun updateLocation(location: Location?) {
        liveLocation.postValue(location)
    }

    companion object {
        const val VEGETABLE_EXTRA = "simpleVegetable"
        const val LANG = "lang"
        const val LOCATION = "location"

        private const val TAG = "DetailViewModel"
    }
}
