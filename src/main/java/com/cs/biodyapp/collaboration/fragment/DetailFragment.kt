/*
 * Shows one vegetable's details and image as the details tab of a pager that lives in the
 * activity. The data comes from a DetailViewModel owned by the parent fragment, so any other
 * fragment under that parent can share the same instance. The details and simple-vegetable
 * LiveData are copied into the generated binding as they emit. Tapping the actions tab moves the
 * activity's ViewPager2 to page 1.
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
import com.cs.biodyapp.R
import com.cs.biodyapp.viewmodel.DetailViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.CollabDetailFragmentBinding

@AndroidEntryPoint
class DetailFragment : DetailBaseFragment() {
    companion object {
        fun newInstance(
            vegetableId: Long,
            lang: String,
            location: Location?
        ) = DetailFragment().apply {
            // The arguments use the keys "lang", "vId" and "location". A null location is stored
            // as a null entry.
            arguments = bundleOf(
                "lang" to lang,
                "vId" to vegetableId,
                "location" to location,
            )
        }
    }

    private lateinit var binding: CollabDetailFragmentBinding

    /**
     * The view model is scoped to the parent fragment, so requireParentFragment throws
     * IllegalStateException if this fragment is not nested in another.
     */
    private val viewModel: DetailViewModel by viewModels({ requireParentFragment() })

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

        observeChanges()

        // The pager is looked up in the activity's view hierarchy, not in this fragment's binding.
        val viewPager = requireActivity().findViewById<ViewPager2>(R.id.view_pager_vegetable)
        // The details tab is the current one on this page.
        binding.tvTabDetails.isSelected = true
        binding.tvTabActions.isSelected = false

        binding.tvTabActions.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Change page to actions tab (details collab)")
            // Index 1 is the actions page of the activity's pager.
            viewPager.currentItem = 1
        }

        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun observeChanges() {
        viewModel.vegetableDetails.observe(viewLifecycleOwner) {
            // Each emission replaces the binding variable, so the layout re-renders with the
            // latest details.
            binding.vegetableDetails = it
        }

        viewModel.simpleVegetable.observe(viewLifecycleOwner) {
            binding.simpleVegetable = it
            binding.imgVegetable.apply {
                // The image is reloaded each time simpleVegetable emits. ic_none is passed to both
                // the error and placeholder calls.
                Picasso.with(requireContext())
                    .load(it.imageUrl)
                    .error(R.drawable.ic_none)
                    .placeholder(R.drawable.ic_none)
                    .into(this)
            }
        }
    }
}
