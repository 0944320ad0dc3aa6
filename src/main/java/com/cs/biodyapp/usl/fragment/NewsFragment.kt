/*
 * Shows a web page in a WebView whose address is held in WebViewModel, so the address outlives the
 * fragment's view. The view model's URL is observed and loaded. The WebViewClient reports each
 * link it follows and each finished page back through updateUrl, which closes the loop. A loading
 * flag on the binding tracks that cycle, and onResume publishes this screen's title and ids to the
 * activity-wide GlobalViewModel. The back button steps through web history before leaving the
 * screen.
 */
package com.cs.biodyapp.usl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.WebViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentLandingBinding

@AndroidEntryPoint
class NewsFragment : HiltNewsFragmentBase() {
    private lateinit var binding: FragmentLandingBinding

    private val webViewModel: WebViewModel by viewModels()
    private val globalViewModel: GlobalViewModel by activityViewModels()

    private fun close() {
        // Goes forward to empty_dest rather than popping the back stack.
        findNavController().navigate(R.id.empty_dest)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLandingBinding.inflate(inflater, container, false)

        // Stays true until onPageFinished clears it, and shouldOverrideUrlLoading sets it again
        // for each link followed.
        binding.loading = true

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // This is set on every resume, not once, so the shared info matches whichever screen came
        // to the front last.
        globalViewModel.setInfoScreen(
            InfoScreen(
                getString(R.string.news),
                true,
                ANALYTICS_NAME,
                NewsFragment::class.java.simpleName,
                FRAGMENT_ID,
                true
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeShown = webViewModel.hasClose

        // URLs reported through updateUrl come back here, so they are checked against both
        // originalUrl and url (which differ after a redirect) to avoid reloading the page. A null
        // URL only stops the current load.
        webViewModel.url.observe(viewLifecycleOwner) { nnUrl ->
            if (nnUrl == null) {
                binding.webView.stopLoading()
            } else if (nnUrl != binding.webView.originalUrl && nnUrl != binding.webView.url) {
                binding.webView.loadUrl(nnUrl)
            }
        }

        val nnWebView = binding.webView

        nnWebView.setHapticFeedbackEnabled(false)

        nnWebView.settings.javaScriptEnabled = true
        nnWebView.settings.userAgentString = "MoonGarden-Webview"

        nnWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.loading = false
                webViewModel.updateUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                binding.loading = true
                webViewModel.updateUrl(request.url.toString())
                // Returning false keeps the link inside this WebView; the URL is only recorded.
                return false
            }
        }

        binding.btnClose.setOnClickListener { close() }

        // Registered enabled, so back walks the web history first, and it is removed with
        // the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                // Without web history, the back press goes on to the previous screen.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    companion object {
        private const val FRAGMENT_ID = "news"
        private const val ANALYTICS_NAME = "News"
    }
}
