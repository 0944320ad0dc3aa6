/*
 * Shows a vegetable's detail screen as a ViewPager2 of tabs, built from the detail view model's
 * vegetable and from the language and last known location in the activity-shared location view
 * model. onCreateView inflates the binding that onViewCreated then fills with the adapter and
 * observers. onResume publishes this screen's info to the activity-wide view model each time the
 * fragment returns to the foreground. When no location is known yet, a permission check is started
 * and later locations are pushed into both the detail view model and the adapter. Login and
 * message events are reported back to the detail view model after they are handled.
 */
package com.cs.biodyapp.usl.fragment.collaboration

import adapter.VegetableTabsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.DetailViewModel
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.LocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.CollabFragmentVegetableBinding

@AndroidEntryPoint
class VegetableFragment :
    VegetableHiltBase() {

    private lateinit var binding: CollabFragmentVegetableBinding

    companion object {
        private const val FRAGMENT_ID = "vegetables"
    }

    private val viewModel: DetailViewModel by viewModels()
    /**
     * The owner lambda scopes this to the activity, so location state is shared with the
     * activity's other fragments, unlike viewModel, which belongs to this fragment.
     */
    private val locationViewModel: LocationViewModel by viewModels({ requireActivity() })
    private val globalViewModel: GlobalViewModel by activityViewModels()
    private lateinit var lang: String
    private lateinit var tabsAdapter: VegetableTabsAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollabFragmentVegetableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        globalViewModel.setInfoScreen(
            InfoScreen(
                getString(R.string.advice),
                false,
                "Vegetable detail",
                VegetableFragment::class.java.simpleName,
                FRAGMENT_ID,
                true
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lang = locationViewModel.lang
        // Read once here; null means no location has arrived yet.
        val lastLocation = locationViewModel.lastLocation.value
        val detailedVegetable = viewModel.getSimpleVegetable()
        tabsAdapter = VegetableTabsAdapter(this, lang, detailedVegetable, lastLocation)
        // The observer is attached only when no location exists at first, so later changes to an
        // already-known location never reach the adapter.
        if (lastLocation == null) {
            locationViewModel.checkPermissions()
            locationViewModel.lastLocation.observe(viewLifecycleOwner) { location ->
                viewModel.updateLocation(location)
                tabsAdapter.setLocation(location)
            }
        }

        binding.viewPagerVegetable.apply {
            adapter = tabsAdapter
            // Swiping is disabled, so pages change only from code.
            isUserInputEnabled = false
            // Each page is made visible at alpha 0 and then fades in over the platform's medium
            // animation time; the position argument is ignored.
            setPageTransformer { page, _ ->
                page.alpha = 0f
                page.visibility = View.VISIBLE
                page.animate()
                    .alpha(1f)
                    .duration = page.resources.getInteger(
                    android.R.integer.config_mediumAnimTime
                ).toLong()
            }
        }

        viewModel.authenticationNeeded.observe(viewLifecycleOwner) {
            // Login opens only on true, and the event is then reported as shown.
            if (it) {
                (requireActivity() as GlobalActivity).goToLogin()
                viewModel.onAuthorizationShown()
            }
        }

        viewModel.message.observe(viewLifecycleOwner) {
            // Null messages are skipped, and after the snackbar appears snackbarShown reports the
            // message as handled.
            it?.let { message ->
                message.createSnackbar(binding.root, requireContext())
                viewModel.snackbarShown()
            }
        }
    }
}
