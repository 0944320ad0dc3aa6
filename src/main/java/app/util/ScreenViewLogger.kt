package app.util

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

object ScreenViewLogger {
    /**
     * Logs a screen view event via Firebase Analytics.
     *
     * @param firebaseAnalytics the firebase analytics instance
     * @param screenName the name of the screen/fragment
     * @param cls the name of the activity
     */
    @JvmStatic
    fun logScreenView(firebaseAnalytics: FirebaseAnalytics, screenName: String?, cls: String?) {
        // A null screenName or cls goes into the bundle as a null entry rather than being left
        // out.
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to cls,
            )
        )
    }
}
