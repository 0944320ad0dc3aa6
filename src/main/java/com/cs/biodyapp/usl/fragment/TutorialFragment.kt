/*
 * Hosts a four-page tutorial in a ViewPager whose pages come from TutorialPagerAdapter, with tab
 * dots following the current page. Next advances one page and, past the last page, ends the
 * tutorial, while Skip ends it at once. Ending navigates to empty_dest and then asks the
 * activity-wide GlobalViewModel to start loading. binding must be inflated in onCreateView before
 * onViewCreated wires the adapter and listeners to it.
 */
package com.cs.biodyapp.usl.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.util.FeatureToggles
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.TutorialFragmentBinding

@AndroidEntryPoint
class TutorialFragment : HiltTutorialFragmentBase() {

    /**
     * Scoped to the activity, so the info screen and the loading start reach the view model shared
     * across the activity.
     */
    val globalViewModel: GlobalViewModel by activityViewModels()

    private val onNextListener = View.OnClickListener{
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Next page (tutorial)")
        if(FeatureToggles.enabled) Log.d("Tuto", "clicked next!!")
        // Example: on page index 3, next is 4, which is not below PAGE_NUMBER 4, so the tutorial
        // ends instead of paging.
        val next = binding.pagerDayView.currentItem + 1
        if( next >= PAGE_NUMBER) onEndTutorial()
        else binding.pagerDayView.setCurrentItem(next, true)
    }

    private fun onEndTutorial(){
        findNavController().navigate(R.id.empty_dest)
        globalViewModel.startLoading()
    }

    lateinit var binding: TutorialFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TutorialFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume so coming back to the tutorial restores its title and id in the
        // shared view model.
        globalViewModel.setInfoScreen(InfoScreen(
            getString(R.string.tutorial),
            true,
            "Tutorial",
            TutorialFragment::class.java.simpleName,
            FRAGMENT_ID,
            true
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pagerDayView.setAdapter(TutorialPagerAdapter(childFragmentManager))
        binding.pagerDayView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageSelected(position: Int) {
                // lastItem is true only on index PAGE_NUMBER - 1, letting the layout react to the
                // final page.
                binding.lastItem = position >= PAGE_NUMBER - 1
            }
        })
        binding.tabDots.setupWithViewPager(binding.pagerDayView, true)
        binding.btnNext.setOnClickListener(onNextListener)
        binding.btnSkip.setOnClickListener{
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Skip pages (tutorial)")
            onEndTutorial()
        }
    }

    companion object {
        private const val FRAGMENT_ID = "tutorial"
        /**
         * Also used by TutorialPagerAdapter as the page count, so the pager size and the Next
         * logic agree.
         */
        const val PAGE_NUMBER = 4
    }
}
