/*
 * Decides whether the user sees ads. A banner flag comes from the premium state and an on/off
 * switch, and a loaded interstitial is paired with a request to show it. Interstitials load
 * through the Google Mobile Ads SDK. The loadingAd flag keeps at most one load in flight, and
 * mustLoadAd marks that an ad is still wanted, so a network becoming available retries the load.
 * The network callback is registered in init and unregistered in onCleared.
 */
package com.cs.biodyapp.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.calendar.zipLiveData
import app.repository.AdPreferences
import com.cs.biodyapp.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PurchasesViewModel @Inject constructor(
    val application: Application,
    private val purchasesRepository: AdPreferences
) : ViewModel() {

    val premium = purchasesRepository.premiumState

    private val _adEnabled = MutableLiveData(true)

    private val _mustShowAd = MutableLiveData(false)
    private val _interstitialAd: MutableLiveData<InterstitialAd?> = MutableLiveData(null)
    /**
     * Combines the loaded ad, null while none is ready, with the show request into one observable.
     */
    val showAndAd =
        _interstitialAd.zipLiveData(_mustShowAd)

    /**
     * Elvis binds tighter than &&, so the banner shows unless premium is true or the switch is
     * false; for example, premium null with the switch true gives true && true = true.
     */
    val bannerEnabled = premium.zipLiveData(_adEnabled).map { pair ->
        pair.first?.not() ?: true && (pair.second ?: true)
    }

    private var mustLoadAd = true

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // A failed load leaves mustLoadAd set, so the next available network retries the load.
            // Only onAdLoaded clears it.
            if (mustLoadAd) {
                viewModelScope.launch {
                    loadNewInterstitial()
                }
            }
        }
    }

    init {
        val connectivityManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getSystemService(Class) exists from API 23; older releases look the service up
                // by name.
                application.getSystemService(ConnectivityManager::class.java)!!
            } else {
                application.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            }

        // Default-network callbacks need API 24. Below that, a request built with no criteria is
        // registered instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        else {
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(
                networkRequest,
                networkCallback
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
    }

    fun adShown() {
        // Both values are cleared before reloading, so the used ad leaves showAndAd until a new
        // one arrives.
        _mustShowAd.postValue(false)
        _interstitialAd.postValue(null)
        purchasesRepository.recordAdShown()
        viewModelScope.launch {
            loadNewInterstitial()
        }
    }

    fun clickedOnToday() {
        // The repository decides whether this click should lead to an interstitial; otherwise
        // nothing changes.
        if (purchasesRepository.shouldShowAd())
            _mustShowAd.postValue(true)
    }

    suspend fun loadNewInterstitial() {
        // Set before the guard, so a call skipped because a load is in flight still records that
        // an ad is wanted.
        mustLoadAd = true
        if (loadingAd) {
            return
        }
        val callback = object : FullScreenContentCallback() {
            // Each dismissal starts loading the next ad.
            override fun onAdDismissedFullScreenContent() {
                viewModelScope.launch {
                    loadNewInterstitial()
                }
            }
        }

        loadingAd = true
        // The load completes asynchronously, and both callbacks below reset loadingAd whatever the
        // outcome.
        InterstitialAd.load(application, application.getString(R.string.interstitial_ad_unit_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.setFullScreenContentCallback(callback)
                    _interstitialAd.postValue(ad)
                    mustLoadAd = false
                    loadingAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadingAd = false
                }
            })
    }

    fun reloadInterstitial() {
        viewModelScope.launch {
            loadNewInterstitial()
        }
    }

    fun setPremium(isPremium: Boolean) {
        purchasesRepository.setPremium(isPremium)
    }

    fun switchAd(enabled: Boolean) {
        _adEnabled.postValue(enabled)
    }

    /**
     * Readable from outside, but changed only here, as the guard against overlapping loads.
     */
    var loadingAd = false
        private set
}
