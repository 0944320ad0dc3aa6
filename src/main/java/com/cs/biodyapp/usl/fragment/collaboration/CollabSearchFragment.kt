/*
 * Shows a two-column searchable grid of vegetables and opens a detail screen when one is tapped.
 * Text typed in the search field goes into the view model's filterWord, and whatever the view
 * model publishes in listFiltered is passed to VegetablesAdapter.submit. Pull-to-refresh calls
 * refresh, and the loading state drives the spinner. Error and authentication events are observed,
 * acted on, then acknowledged back to the view model. The adapter must exist before observeChanges
 * runs, since the list observer writes into it.
 */
package com.cs.biodyapp.usl.fragment.collaboration

import adapter.VegetablesAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.LocationViewModel
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.CollabSearchFragmentBinding

/**
 * Vegetables collaboration page:
 * Search vegetable (collaboration)
 */
@AndroidEntryPoint
class CollabSearchFragment : CollabSearchHiltBase() {
    companion object {
        private const val FRAGMENT_ID = "advice"
    }

    private lateinit var binding: CollabSearchFragmentBinding // View binding

    /***********   Data injection  ***********/
    private val locationViewModel: LocationViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the two activity-scoped models, so its list and filter state
     * last only as long as this fragment.
     */
    private val viewModel: SimpleVegetableListViewModel by viewModels()
    private val globalViewModel: GlobalViewModel by activityViewModels() // Set Toolbar title

    private lateinit var vegetablesAdapter: VegetablesAdapter

    /***********  Data Observation  ***********/
    private fun applyChanges(list: List<SimpleVegetable>) {
        vegetablesAdapter.submit(list)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again each time onViewCreated runs.
     */
    private fun observeChanges() {
        viewModel.run {
            loading.observe(viewLifecycleOwner) { isLoading ->
                binding.swipeRefreshVegetables.isRefreshing = isLoading
            }

            // A null list is shown as an empty grid.
            listFiltered.observe(viewLifecycleOwner) { newList -> applyChanges(list = newList ?: emptyList()) }

            error.observe(viewLifecycleOwner) { errorMessage ->
                errorMessage?.let {
                    it.createSnackbar(binding.root, requireContext())
                    // Reported after the snackbar is created so the view model can record that
                    // this message was displayed.
                    viewModel.onSnackShown()
                }
            }

            authenticationNeeded.observe(viewLifecycleOwner) { authNeeded ->
                if (authNeeded) {
                    (requireActivity() as GlobalActivity).goToLogin()
                    // Acknowledged once the login screen has been requested.
                    viewModel.onAuthenticationShown()
                }
            }
        }
    }

    /**
     * Init binding
     **/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollabSearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Set Toolbar title */
    override fun onResume() {
        super.onResume()
        // Set on every resume, so the toolbar shows this screen's title again after returning from
        // the detail screen.
        globalViewModel.run {
            setInfoScreen(
                InfoScreen(getString(R.string.advice), false, "Advice", CollabSearchFragment::class.simpleName, FRAGMENT_ID, true))
        }
    }

    /*********** Init data  ***********/
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(context, 2)
        // The cast assumes the host activity is GlobalActivity; any other host throws
        // ClassCastException.
        val globalActivity = requireActivity() as GlobalActivity

        // Adapter
        vegetablesAdapter = VegetablesAdapter(
            globalActivity,
            { vegetable ->
                findNavController().navigate(
                    CollabSearchFragmentDirections.actionCollabSearchFragmentToVegetableFragment(
                        vegetable,
                        locationViewModel.lang,
                        locationViewModel.lastLocation.value
                    )
                )
            },
            (viewModel.list.value?.toMutableList()) ?: mutableListOf()
        )

        binding.rvVegetables.run {
            this.layoutManager = layoutManager
            adapter = vegetablesAdapter
        }

        // Search text bar
        binding.run {
            // Search filter
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including clearing, publishes the full current text; a null
                    // Editable becomes an empty filter.
                    viewModel.filterWord.value = s?.toString() ?: ""
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Clear search field
            imgCancel.setOnClickListener {
                // Records the action as a Crashlytics custom key so crash reports show the last UI
                // action.
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Clear search vegetable (collab search)")
                // Clearing the text fires afterTextChanged, which resets filterWord to an empty
                // string.
                etSearch.text.clear()
            }

            // Pull refresh
            swipeRefreshVegetables.setOnRefreshListener {
                viewModel.refresh()
            }

        }

        // Called after the adapter and binding are set, because applyChanges and the loading
        // observer use both.
        observeChanges()
    }
}
