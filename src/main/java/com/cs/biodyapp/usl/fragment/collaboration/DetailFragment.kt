/*
 * Shows the details tab for one vegetable: its summary data, an image loaded with Picasso, and
 * details observed from a DetailViewModel shared with the parent fragment. Tapping the actions tab
 * moves the activity's vegetable ViewPager2 to page 1. newInstance packs the vegetable, language
 * and optional location into the arguments.
 */
package com.cs.biodyapp.usl.fragment.collaboration

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.cs.biodyapp.R
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.viewmodel.DetailViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.CollabDetailFragmentBinding

@AndroidEntryPoint
class DetailFragment : DetailHiltBase() {

    /**
     * The view model belongs to the parent fragment, so sibling tabs read the same vegetable and
     * details.
     */
    private val viewModel: DetailViewModel by viewModels(ownerProducer = {requireParentFragment()})

    private lateinit var binding: CollabDetailFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollabDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up on the activity because the pager sits in the host layout, not in this
        // fragment's binding.
        val pager = requireActivity().findViewById<ViewPager2>(R.id.view_pager_vegetable)
        binding.tvTabDetails.isSelected = true
        binding.tvTabActions.isSelected = false
        binding.tvTabActions.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Change page to actions tab (details collab)")
            pager.setCurrentItem(1)
        }
        binding.simpleVegetable = viewModel.getSimpleVegetable()
        binding.lifecycleOwner = viewLifecycleOwner
        // The same placeholder icon is shown while the image loads and if loading fails.
        Picasso.with(this.requireContext()).load(viewModel.getSimpleVegetable().imageUrl)
            .placeholder(R.drawable.ic_none)
            .error(R.drawable.ic_none)
            .into(binding.imgVegetable)

        // Observed with the view lifecycle so updates stop when the view is destroyed and resume
        // when it is recreated.
        viewModel.vegetableDetails.observe(viewLifecycleOwner, {
            binding.vegetableDetails = it
        })
    }

    companion object {
        fun newInstance(simpleVegetable: SimpleVegetable, lang: String, location: Location?) : DetailFragment {
            return DetailFragment().apply {
                arguments = bundleOf(
                    "lang" to lang,
                    "simpleVegetable" to simpleVegetable,
                    "location" to location
                )
            }
        }
    }
}
