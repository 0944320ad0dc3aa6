package com.cs.biodyapp.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cs.biodyapp.R
import com.cs.biodyapp.model.dto.auth.User
import com.cs.biodyapp.service.auth.AuthService
import com.cs.biodyapp.service.network.AuthApi
import com.cs.biodyapp.service.network.ForumApi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The signed-in user, shared by the screens of the activity: null while nobody is signed in.
 * Also tells whether the forum has messages the user has not read.
 */
@HiltViewModel
class MeViewModel @Inject constructor(
    private val authApi: AuthApi,
    private val authService: AuthService,
    private val forumApi: ForumApi,
    application: Application
) : AndroidViewModel(application) {

    private val _userData = MutableLiveData<User?>(null)
    val userData: LiveData<User?> = _userData

    private val _snackbarMessage = MutableLiveData<SnackbarFactory?>(null)
    val snackbarMessage: LiveData<SnackbarFactory?> = _snackbarMessage

    private val _unreadMessages = MutableLiveData(false)
    val unreadMessages: LiveData<Boolean> = _unreadMessages

    /**
     * A login opened through login_dest hands no result back: the access token it stores in the
     * session's preferences brings the signed-in user in. The refresh is posted, so that the
     * SessionManager holds the token when the call is made.
     */
    private val sessionPrefs = application.getSharedPreferences("login", Context.MODE_PRIVATE)
    private val onTokenStored = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "user_access_token" && _userData.value == null) viewModelScope.launch(Dispatchers.Main) { refresh() }
    }

    init {
        refresh()
        sessionPrefs.registerOnSharedPreferenceChangeListener(onTokenStored)
    }

    override fun onCleared() = sessionPrefs.unregisterOnSharedPreferenceChangeListener(onTokenStored)

    /**
     * Asks the server who is signed in; a 401 or 403 means nobody.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _userData.postValue(authApi.isLogged())
            } catch (e: HttpException) {
                if (e.code() == 401 || e.code() == 403) _userData.postValue(null)
                else Log.w(TAG, "Fetching the user failed", e)
            } catch (e: IOException) {
                Log.w(TAG, "Fetching the user failed", e)
            }
        }
    }

    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                authService.logout()
                _userData.postValue(null)
                _unreadMessages.postValue(false)
            } catch (e: Exception) {
                Log.w(TAG, "Logout failed", e)
                _snackbarMessage.postValue(RetrySnackbarFactory(R.string.error_unknown))
            }
        }
    }

    fun fetchUnreadCount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _unreadMessages.postValue(forumApi.getUnreadCount(Locale.getDefault().language).unread)
            } catch (e: Exception) {
                Log.w(TAG, "Fetching the unread count failed", e)
            }
        }
    }

    fun onSnackShown() {
        _snackbarMessage.postValue(null)
    }

    companion object {
        private const val TAG = "MeViewModel"
    }
}
