package app.repository

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Premium state as the billing answers it (null until it has) and the count of Today clicks that
 * paces the interstitial: every 6th click of a user who is not premium shows one.
 */
@Singleton
class AdPreferences @Inject constructor(@ApplicationContext context: Context) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val mutablePremium = MutableLiveData<Boolean?>(null)
    val premiumState: LiveData<Boolean?> = mutablePremium

    fun setPremium(isPremium: Boolean) {
        mutablePremium.postValue(isPremium)
    }

    fun shouldShowAd(): Boolean {
        if (mutablePremium.value == true) return false
        val counter = prefs.getInt(COUNTER_KEY, 0) + 1
        prefs.edit { putInt(COUNTER_KEY, counter) }
        return counter >= CLICKS_PER_AD
    }

    fun recordAdShown() {
        prefs.edit { putInt(COUNTER_KEY, 0) }
    }

    companion object {
        private const val COUNTER_KEY = "pref_key_interstitial_ads_month_counter"
        private const val CLICKS_PER_AD = 6
    }
}
