/*
 * Shows the details of a single vegetable, received through the fragment arguments, in a
 * ViewPager2 that the user cannot swipe and whose pages fade in. When the view is created, it
 * reads the language from the activity-scoped LocationViewModel, stores the vegetable in
 * DetailViewModel and builds the adapter with whatever location is known at that moment. If no
 * location is known yet, it asks the host GlobalActivity to check the location permission. It then
 * observes the location so that later fixes reach both the view model and the adapter.
 */
package com.cs.biodyapp.collaboration.fragment

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.cs.biodyapp.collaboration.activity.GlobalActivity
import com.cs.biodyapp.collaboration.adapter.VegetableAdapter
import com.cs.biodyapp.collaboration.model.SimpleVegetable
import com.cs.biodyapp.viewmodel.DetailViewModel
import com.cs.biodyapp.viewmodel.LocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.CollabFragmentVegetableBinding

@AndroidEntryPoint
class VegetableFragment : CollabBaseFragment() {

    private lateinit var binding: CollabFragmentVegetableBinding
    private val viewModel: DetailViewModel by viewModels()
    /**
     * Scoped to the activity, so the location and language are shared with the other fragments
     * hosted by the same activity instead of being recreated with this fragment.
     */
    private val locationViewModel: LocationViewModel by viewModels({ requireActivity() })

    /**
     * Assigned only when the arguments contain a vegetable; the location observer uses it, and
     * that observer is registered only after the assignment.
     */
    private lateinit var adapter: VegetableAdapter

    private lateinit var lang: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollabFragmentVegetableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the adapter is built, because the adapter receives this value.
        lang = locationViewModel.getLanguage()

        // If there are no arguments or no "VegetableExtra" parcelable, nothing is set up and the
        // pager is left without an adapter.
        arguments?.let { b ->
            val vegetable = b.getParcelable<SimpleVegetable>("VegetableExtra")
            vegetable?.let { vegetable ->
                viewModel.getVegetable().value = vegetable
                // A snapshot of the current value, which may be null; a null value makes the
                // adapter start without a location.
                val location = locationViewModel.getLocation().value
                adapter = VegetableAdapter(this, lang, vegetable.id, location)

                if (location == null) {
                    (requireActivity() as GlobalActivity).checkLocationPermission()
                    // No location yet: update the details once one is known
                    locationViewModel.getLocation().observe(viewLifecycleOwner) { l ->
                        viewModel.updateLocation(l)
                        adapter.updateLocation(l)
                    }
                }

                binding.viewPagerVegetable.adapter = adapter
                // Paging by swipe is disabled, so the user cannot move between pages by gesture.
                binding.viewPagerVegetable.isUserInputEnabled = false
                binding.viewPagerVegetable.setPageTransformer(FadeInPageTransformer)

            }
        }
    }

    /**
     * The position argument is ignored: each time a page is transformed, its alpha is reset to 0
     * and animated back to 1.
     */
    private object FadeInPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            with(page) {
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            }
        }
    }

    companion object {
        /**
         * Only "VegetableExtra" is read back by onViewCreated; the language there comes from
         * LocationViewModel, not from the "lang" entry.
         */
        fun newInstance(simpleVegetable: SimpleVegetable, lang: String, location: Location?) : VegetableFragment {
            return VegetableFragment().apply {
                arguments = bundleOf(
                    Pair("VegetableExtra", simpleVegetable),
                    Pair("location", location),
                    Pair("vId", simpleVegetable.id),
                    Pair("lang", lang)
                )
            }
        }
    }
}
