/*
 * Shows one tutorial page as a white WebView that loads a bundled HTML asset chosen by page number
 * and a localized suffix string; newInstance stores the zero-based page in the arguments.
 */
package com.cs.biodyapp.usl.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.cs.biodyapp.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TutorialPageFragment : HiltTutorialPageFragmentBase() {
    private lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The WebView is the whole view and is kept in a field so onViewCreated can load into it.
        webView = WebView(requireContext()).apply { setBackgroundColor(Color.WHITE) }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments hold a zero-based index, so index 0 loads intro1-<suffix>.htm.
        val page = 1 + requireArguments().getInt(ARG_PAGE_NUMBER)
        val url = "file:///android_asset/intro" + page + "-" + getString(R.string.suffix) + ".htm"
        webView.loadUrl(url)
    }

    companion object {
        fun newInstance(page : Int): TutorialPageFragment {
            return TutorialPageFragment().apply {
                arguments = bundleOf(ARG_PAGE_NUMBER to page)
            }
        }

        const val ARG_PAGE_NUMBER = "page_number"
    }
}
