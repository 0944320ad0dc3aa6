/*
 * Loads the simple vegetable list for the language read at construction and exposes it to the UI
 * as LiveData, along with a name-filtered view and loading, error and authentication state.
 * Fetching starts in init and runs again on refresh, on the IO dispatcher, so results come back
 * through postValue. Failures go to ErrorHandler.handleError with this view model, and its
 * callbacks turn each case into a retry snackbar or an authentication request. The UI clears these
 * one-shot signals by calling onSnackShown and onAuthenticationShown once it has shown them.
 */
package com.cs.biodyapp.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cs.biodyapp.R
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.repository.VegetableRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.calendar.zipLiveData
import app.repository.LanguageSelector

@HiltViewModel
class SimpleVegetableListViewModel @Inject constructor(
    localisationRepository: LanguageSelector,
    val vegetableRepository: VegetableRepository
) : ViewModel(), ErrorHandler {

    /**
     * The language is read once, so every later fetch, including refresh, uses this same value.
     */
    private val lang = localisationRepository.getLanguage()
    private val _simpleVegetable: MutableLiveData<List<SimpleVegetable>> = MutableLiveData(emptyList())
    private val _authenticationNeeded = MutableLiveData(false)
    val list: LiveData<List<SimpleVegetable>> = _simpleVegetable
    val authenticationNeeded: LiveData<Boolean> = _authenticationNeeded
    private val _error = MutableLiveData<SnackbarFactory?>(null)
    val error: LiveData<SnackbarFactory?> = _error
    /**
     * Starts empty so every named vegetable matches until the user types; a null filter is also
     * treated as empty.
     */
    val filterWord: MutableLiveData<String?> = MutableLiveData("")
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Combine the two sources to apply the filter when one of the two sources emit a new list
     */
    val listFiltered: LiveData<List<SimpleVegetable>?> = list.zipLiveData(
            filterWord
        ).map(fun(pair): List<SimpleVegetable>? {
            // Matching ignores case, so filter "Tom" becomes "tom", which keeps "Tomato" and drops
            // "Carrot". A vegetable with a null name is dropped because the check must equal true,
            // and a null list gives null.
            return pair.first?.filter { simpleVegetable ->
                simpleVegetable.name?.lowercase(Locale.getDefault())
                    ?.contains(pair.second?.lowercase(Locale.getDefault()) ?: "") == true
            }
        })

    init {
        fetchVegetables()
    }

    /**
     * Fetch vegetables of a language from repository
     */
    private fun fetchVegetables() {
        // setValue needs the main thread, so fetchVegetables must be called from it; the worker
        // clears the flag later with postValue.
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val vegetables = vegetableRepository.getSimpleVegetables(
                    lang
                )
                _simpleVegetable.postValue(vegetables)
            } catch (e: Exception) {
                ErrorHandler.handleError(R.string.error_vegetables, e, this@SimpleVegetableListViewModel)
            } finally {
                // Runs after both success and failure, so the loading indicator never stays on.
                _loading.postValue(false)
            }
        }
    }

    /**
     * When authentication is shown to the user
     * @see error when for error handling
     */
    fun onAuthenticationShown() {
        _authenticationNeeded.postValue(false)
    }

    /**
     * When a snack error is shown to the user
     * @see error when for error handling
     */
    fun onSnackShown() {
        // Resetting to null marks the error as consumed, so an observer that re-attaches does not
        // show the same snackbar again.
        _error.postValue(null)
    }

    /**
     * Reload the vegetables from the repository
     */
    fun refresh() {
        fetchVegetables()
    }

    override fun badRequest() {
        _error.postValue(RetrySnackbarFactory(R.string.error_outdated))
    }

    override fun conflict() {
        _error.postValue(RetrySnackbarFactory(R.string.error_unknown))
    }

    override fun forbidden() {
        // Forbidden is handled like unauthorized: it asks the UI to authenticate instead of
        // showing a snackbar.
        unauthorized()
    }

    override fun noConnection() {
        _error.postValue(RetrySnackbarFactory(R.string.no_internet))
    }

    override fun notFound() {
        _error.postValue(RetrySnackbarFactory(R.string.error_not_found))
    }

    override fun serverUnavailable() {
        _error.postValue(RetrySnackbarFactory(R.string.error_server_unavailable))
    }

    override fun timeout() {
        _error.postValue(RetrySnackbarFactory(R.string.timeout))
    }

    override fun unauthorized() {
        _authenticationNeeded.postValue(true)
    }

    /**
     * This is the only path that logs and records to Crashlytics; the snackbar text is whatever
     * resource the caller passes.
     */
    override fun unknownError(messageRes: Int, e: Exception) {
        Log.e(TAG, "Unknown error", e)
        FirebaseCrashlytics.getInstance().recordException(e)
        _error.postValue(RetrySnackbarFactory(messageRes))
    }

    companion object {
        const val LANG = "lang"
        private const val TAG = "SimpleVegetableListVM"
    }
}
