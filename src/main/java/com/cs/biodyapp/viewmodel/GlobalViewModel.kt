/*
 * Holds app-wide UI state: the current InfoScreen, a loading flag and an update-needed flag
 * fetched from UserApi at construction. Title, back button, line and analytics values are all
 * mapped from the one infoScreen LiveData, so setting a screen refreshes them together.
 */
package com.cs.biodyapp.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.service.network.UserApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class GlobalViewModel @Inject constructor(val userApi:UserApi) : ViewModel() {

    private val infoScreen = MutableLiveData<InfoScreen>()

    /**
     * Stays null until the update check succeeds; on failure it is never set, so observers can
     * tell an unknown state from false.
     */
    private val updateNeeded = MutableLiveData<Boolean?>(null)
    val updateNeededView: LiveData<Boolean?> = updateNeeded

    private val showLoadingState = MutableLiveData<Boolean>(false)
    private val showLoadingView: LiveData<Boolean> = showLoadingState

    // To observe the analytics name and simple name of the current screen
    val screenAnalytics: LiveData<Pair<String, String>>
        get() = infoScreen.map { infoScreen ->
            infoScreen.analyticsName.orEmpty() to infoScreen.simpleName.orEmpty()
        }

    fun checkForUpdate() {
        // Runs on the IO dispatcher, hence postValue rather than setValue; errors are logged and
        // sent to Crashlytics instead of being rethrown.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val needed = userApi.needUpdate()
                updateNeeded.postValue(needed.needUpdate)
            } catch (e: Exception) {
                Log.e("GlobalViewModel", "Error checking for update", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // To observe when the show line state changes
    val showLine: LiveData<Boolean>
        get() = infoScreen.map { infoScreen ->
            infoScreen.showLine
        }

    // To observe when the back button state changes
    val hasBackButton: LiveData<Boolean>
        get() = infoScreen.map { infoScreen ->
            infoScreen.hasBackButton
        }

    val showLoading: LiveData<Boolean>
        get() = showLoadingView

    /**
     * Uses setValue, as does stopLoading, so callers must be on the main thread.
     */
    fun startLoading() {
        showLoadingState.value = true
    }

    fun stopLoading() {
        showLoadingState.value = false
    }

    // To observe when the title state changes
    val title: LiveData<String>
        get() = infoScreen.map { infoScreen ->
            infoScreen.title
        }.distinctUntilChanged()

    fun setInfoScreen(infoScreen: InfoScreen) {
        this.infoScreen.value = infoScreen
    }

    /**
     * Does nothing until setInfoScreen has run; a null title becomes an empty string, and copy
     * keeps the other fields unchanged.
     */
    fun setScreenTitle(title: String?) {
        infoScreen.value?.let {
            infoScreen.value = it.copy(title = title ?: "")
        }
    }

    /**
     * Starts the update check as soon as Hilt creates the ViewModel.
     */
    init {
        checkForUpdate()
    }

    companion object
}
