/*
 * Keeps the URL shown by a web screen in step with connectivity. The start URL and the close flag
 * are required navigation arguments. When the network is lost, a network callback saves the
 * current address and clears url to null. When a network becomes available, it restores that
 * address or the start URL. updateUrl records navigation, so the restore returns to the latest
 * page.
 */
package com.cs.biodyapp.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private var _lastUrl : String? = null
    /**
     * A missing argument makes construction fail with IllegalArgumentException.
     */
    private val defaultUrl : String = savedStateHandle.get<String>(URL)
            ?: throw IllegalArgumentException("The argument $URL should be given")
    private val _hasClose : Boolean = savedStateHandle.get<Boolean>(HAS_CLOSE)
        ?: throw IllegalArgumentException("The argument $HAS_CLOSE should be given")
    val hasClose : Boolean get() = _hasClose
    private val _url = MutableLiveData<String?>(null)
    val url : LiveData<String?> = _url

    private val mainHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Callbacks arrive off the main thread, so the update is posted there, where setting
            // the LiveData value directly is allowed.
            mainHandler.post { _url.value = _lastUrl?: defaultUrl }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            mainHandler.post {
                _lastUrl = _url.value
                _url.value = null
            }
        }
    }

    init {

        val systemService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            application.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        } else {
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        // API 24 and later follow the default network; older versions listen to any network
        // matching an empty request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemService.registerDefaultNetworkCallback(networkCallback)
        } else {
            systemService.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        }
    }

    fun updateUrl(url: String) {
        val currentUri = _url.value?.let {
            Uri.parse(_url.value!!)
        }
        val lastUri = _lastUrl?.let {
            Uri.parse(it)
        }
        val uri = Uri.parse(url)
        // Ignores a URL that matches the current or the last saved URL, whether by string or
        // through UriComparator, so repeated page loads do not re-emit.
        if (_url.value != url && _lastUrl != url && UriComparator.isDifferent(currentUri, uri) && UriComparator.isDifferent(lastUri, uri)) {
            _lastUrl = url
            _url.value = url
        }
    }

    override fun onCleared() {
        super.onCleared()
        (getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
    }

    companion object {
        const val URL = "extra_default_url"
        const val HAS_CLOSE = "extra_has_close"
    }


}
