/*
 * Shows an ad page in a WebView and makes the user wait through a countdown before the close
 * button appears. onViewCreated reads the current ad from the repository, sets up the WebView and
 * loads the ad URL. Each page start restarts an RxJava timer that moves binding.currentProgress
 * toward maxMillis and then reveals the close button. The timer is disposed in onStop and
 * restarted in onStart only if the close button has not yet appeared. Closing, or having no ad
 * data, asks the activity-scoped SplashScreenViewModel to navigate home.
 */
package com.cs.biodyapp.usl.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.activityViewModels
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentLandingBinding
import java.net.URI
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.repository.AdRepository
import app.repository.PushTokenManager

@AndroidEntryPoint
class LandingFragment : HiltLandingFragmentBase(){


    lateinit var binding: FragmentLandingBinding
    @Inject
    lateinit var landingPageRepository: AdRepository

    @Inject
    lateinit var firebaseTokenRepository: PushTokenManager
    /**
     * Holds the running countdown subscription; onStart uses its disposed state to decide whether
     * the countdown must be restarted.
     */
    var timer: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    val splashScreenViewModel: SplashScreenViewModel by activityViewModels()

    companion object LandingFragmentFactory{
        private const val INTERVAL = 200L
        private const val TIME_UNTIL_CLOSE = 6000L
        // 31 ticks emit values 0 to 30, so progress runs 0, 200, … 6000 and the last tick lands
        // exactly on TIME_UNTIL_CLOSE.
        private const val COUNT = 31L
        fun create() : LandingFragment{
            return LandingFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        timer?.dispose()
    }

    override fun onStart() {
        super.onStart()
        // A null timer counts as not stopped, so nothing restarts before a page has started one;
        // the != true check also treats a null closeShown as not shown.
        val stopped = timer?.isDisposed == true
        if (stopped && ::binding.isInitialized && binding.closeShown != true) {
            startTimer()
        }
    }

    private fun startTimer() {
        // Disposing any earlier countdown first stops two subscriptions from writing progress at
        // once, for example when a second page starts loading.
        timer?.dispose()
        // Ticks every INTERVAL ms to advance the progress until the close button may be shown
        timer = Observable.interval(INTERVAL, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(COUNT)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Tick n maps to n*200 ms; for example, tick 15 gives 3000, half of maxMillis.
                val progrss = INTERVAL * it
                binding.currentProgress = progrss.toInt()
                // Tick 30 yields 6000, which shows the close button and ends the countdown.
                if(progrss >= TIME_UNTIL_CLOSE){
                    binding.closeShown = true
                    timer?.dispose()
                }
            }
    }

    private fun onClose(){
        splashScreenViewModel.navigateHome()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without ad data there is nothing to show, so the fragment goes home at once and skips
        // all WebView setup.
        val currentPageData = landingPageRepository.getAdData().value
        if(currentPageData == null){
            onClose()
            return
        }



        // Kept so that onPageFinished can recognise when the ad's own page has loaded.
        var uri = URI.create(currentPageData.url)

        binding.btnClose.setOnClickListener {
            onClose()
        }

        binding.maxMillis = TIME_UNTIL_CLOSE.toInt()
        binding.currentProgress = 0
        binding.closeShown = false
        binding.loading = true

        binding.webView.also{
            it.isHapticFeedbackEnabled = false
            it.settings.javaScriptEnabled = true
            it.settings.useWideViewPort = true
            it.settings.userAgentString = "MoonGarden-Webview"

            it.webViewClient = object : WebViewClient(){
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Every page load restarts the countdown from zero, so following a link resets
                    // the wait.
                    startTimer()
                }

                @Suppress("DEPRECATION")
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                   error: WebResourceError
                ) {
                    val description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) error.description else error.toString()
                    Toast.makeText(requireContext() , "Oh no! $description", Toast.LENGTH_SHORT).show()
                }

                @RequiresApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // Returning true keeps the WebView from loading the link itself. External ads
                    // send every link to another app, while other ads load it here with the
                    // loading flag set.
                    if (currentPageData.external) {
                        val intent = Intent(Intent.ACTION_VIEW, request.url)
                        startActivity(intent)
                    } else {
                        binding.loading = true
                        view.loadUrl(request.url.toString())
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.loading = false
                    val u2 = URI.create(url)
                    // The page's init JavaScript function receives the push token and ad id only
                    // when the finished page has the same authority and path as the ad URL; query
                    // and fragment are not compared.
                    if(u2.path == uri.path && uri.authority == u2.authority){
                        val token = firebaseTokenRepository.token.value
                        it.loadUrl("javascript:init('$token',${currentPageData.id})")
                    }
                }

            }
        }
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.loadUrl(currentPageData.url)
    }
}
