/*
 * Shows a placeholder screen with a static layout and no data of its own. While its view is
 * resumed, it adds the global options menu and routes two of its items to app-wide destinations
 * through the calendar screen's generated global actions. On every resume it publishes screen info
 * to the activity-scoped GlobalViewModel. That info carries the calendar title and the
 * CalendarFragment class name, with this fragment's own id.
 */
package com.cs.biodyapp.usl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.viewmodel.GlobalViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmptyFragment : HiltEmptyFragmentBase() {
    private val globalViewModel: GlobalViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_empty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner at RESUMED means the menu items appear only
        // while this view is resumed, and the provider is removed when the view is destroyed, so
        // it never needs manual cleanup.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_global, menu)
            }

            // Only the two handled ids return true; any other item returns false so other menu
            // providers or the activity can still handle it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val navController = findNavController()
                when (menuItem.itemId) {
                    R.id.community_photo_dest -> {
                        val directions = CalendarFragmentDirections.actionGlobalSocialPhotoGalleryFragment()
                        navController.navigate(directions)
                        return true
                    }
                    R.id.collab_dest -> {
                        val directions = CalendarFragmentDirections.actionGlobalCollabSearchFragment()
                        navController.navigate(directions)
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    /**
     * The title, the class name and FRAGMENT_ID (passed twice) are filled in here; the two false
     * flags are passed through unchanged.
     */
    private fun getInfoCalendar(): InfoScreen {
        return InfoScreen(
            getString(R.string.calendar),
            false,
            FRAGMENT_ID,
            CalendarFragment::class.java.simpleName,
            FRAGMENT_ID,
            false,
        )
    }

    /**
     * The info is sent again on each resume, so the shared view model reflects this screen again
     * after returning from another destination.
     */
    override fun onResume() {
        super.onResume()
        globalViewModel.setInfoScreen(getInfoCalendar())
    }

    companion object {
        private const val FRAGMENT_ID = "empty"
    }

}
