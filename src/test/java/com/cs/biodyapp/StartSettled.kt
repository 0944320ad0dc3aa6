package com.cs.biodyapp

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.SplashDestination
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the launcher and lets it settle: the splash ends (after its minimum second, on another
 * thread) and the screen it leads to is open, so a test's own navigation is not covered by it.
 */
fun startSettled(): GlobalActivity {
    val activity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
    val splash = ViewModelProvider(activity)[SplashScreenViewModel::class.java]
    for (i in 1..200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (splash.screen.value != SplashDestination.SPLASH) break
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}
