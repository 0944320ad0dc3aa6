/*
 * Hosts the forum screen around a nested navigation host. It turns category and thread selections
 * from ForumViewModel into navigations inside that host, and sets the screen title through
 * GlobalViewModel. The options menu has one action whose icon and behaviour depend on whether
 * MeViewModel holds user data: it logs out when there is a user and starts sign-in when there is
 * none. Sign-in requests and snackbars from the view model are handled, then reported back as
 * shown. Back presses and onDestroy both unwind the nested stack first, and only an empty stack
 * leaves the forum.
 */
package com.cs.biodyapp.usl.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.model.forum.Category
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.ForumViewModel
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import app.util.PreferencesHelper
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentForumBinding

@AndroidEntryPoint
class ForumFragment : ForumHiltBase() {

    /**
     * meModel and globalViewModel are scoped to the activity, so user data and screen info are
     * shared beyond this fragment, while forumViewModel lives only as long as this fragment.
     */
    private val meModel : MeViewModel by activityViewModels()
    private val forumViewModel : ForumViewModel by viewModels()
    private val globalViewModel : GlobalViewModel by activityViewModels()

    // icon menu
    private var iconAvatar : Drawable? = null
    private var iconLogout : Drawable? = null

    /**
     * Loads the drawable on first use and reuses it afterwards; requireContext() means this may
     * only run while the fragment is attached.
     */
    private fun getAvatarIcon() : Drawable {
        if(iconAvatar == null)
            iconAvatar = ContextCompat.getDrawable(requireContext(), R.drawable.ic_avatar)
        return iconAvatar!!
    }

    private fun getLogoutIcon() : Drawable {
        if(iconLogout == null)
            iconLogout = ContextCompat.getDrawable(requireContext(), R.drawable.ic_logout)
        return iconLogout!!
    }

    private lateinit var binding : FragmentForumBinding

    // navigation controllers of the nested forum host and of the parent container
    private val nav by lazy { Navigation.findNavController(binding.fragmentForum) }
    /**
     * Looks up the NavHostFragment with id fragment in the parent fragment's parent manager; the
     * cast throws if that fragment is missing or of another type.
     */
    private val navGlobal by lazy { (requireParentFragment().parentFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController}

    /**
     * Clears the view model session and the stored user preferences; the userData observer then
     * swaps the menu icon back to the avatar.
     */
    private fun logout() {
        meModel.logout()
        PreferencesHelper.clearUserPrefs(requireContext())
    }

    private fun signIn() {
        val activity = requireActivity()
        (activity as GlobalActivity).goToLogin()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentForumBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        // close nested fragments in backstack
        while (nav.navigateUp()){

        }
        forumViewModel.exitForum()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        globalViewModel.setInfoScreen(InfoScreen(
            title = getString(R.string.title_forum),
            showLine = true,
            analyticsName = "Forum categories",
            simpleName = ForumFragment::class.java.simpleName,
            fragmentId = FRAGMENT_ID,
            hasBackButton = true))
    }

    /**
     * Only records the selection; the observer in onViewCreated performs the navigation.
     */
    fun goToCategory(category: Category) { forumViewModel.selectCategory(category) }

    companion object {
        private const val ANALYTICS_NAME = "Forum categories"
        private const val FRAGMENT_ID = "forum"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // need to set the lifecycle owner to include resources binding in the same lifecycle scope than the one of this fragment
        binding.lifecycleOwner = viewLifecycleOwner

        // Registered against viewLifecycleOwner at RESUMED, so the menu is added while the view is
        // resumed and removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_forum, menu)
                // onCreateMenu can run each time the menu is rebuilt, so earlier observers are
                // removed first and only one observer, bound to the current menu, updates the
                // icon.
                meModel.userData.removeObservers(viewLifecycleOwner)
                meModel.userData.observe(viewLifecycleOwner){ userData ->
                    val menuItem = menu.findItem(R.id.action_logout)
                    // Example: a logged-in user sees the logout icon and tapping it calls
                    // logout(); with null userData the avatar icon shows and the same item calls
                    // signIn().
                    if(userData != null){
                        menuItem.icon = getLogoutIcon()
                    } else {
                        menuItem.icon = getAvatarIcon()
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if(menuItem.itemId == R.id.action_logout) {
                    if (meModel.userData.value != null) {
                        // logout
                        logout()
                    } else {
                        // sign in
                        signIn()
                    }
                    return true
                }
                // Items other than action_logout are left unconsumed for other handlers.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        forumViewModel.getAuthenticationNeeded().observe(viewLifecycleOwner) { authenticationNeeded ->
            if(authenticationNeeded) {
                signIn()
                // Called right after signIn so the view model can reset the pending request.
                forumViewModel.onAuthenticationShown()
            }
        }

        // listen to observers for navigation
        forumViewModel.getSelectedCategory().observe(viewLifecycleOwner) { category ->
            if(category != null) {
                globalViewModel.setScreenTitle(category.name)
                // Passes the category id as the argument of the thread screen; a null selection is
                // ignored.
                nav.navigate(ForumCategoriesFragmentDirections.actionToThreadFragment(category.id))
            }
        }
        forumViewModel.getSelectedThread().observe(viewLifecycleOwner) { thread ->
            if(thread != null) {
                globalViewModel.setScreenTitle(thread.title)
                nav.navigate(ThreadFragmentDirections.actionThreadFragmentToPostsFragment(thread.id))
            }
        }

        forumViewModel.getSnackBar().observe(viewLifecycleOwner){ data ->
            data?.let {
                data.createSnackbar(binding.fragmentForum, requireContext())
                // Reports the snackbar as shown once it has been created on the nested host view.
                forumViewModel.onSnackBarShown()
            }
        }

        meModel.fetchUnreadCount()

        // override back behaviour to manage here the explicit back from parent fragment
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            // geration du back sur le forum
            val isExited = !nav.navigateUp()
            // Only when the nested stack is empty does the app refresh the unread count and move
            // the parent container to empty_dest, leaving the forum.
            if(isExited) {
                meModel.fetchUnreadCount()
                navGlobal.navigate(R.id.empty_dest)
            }
        }
    }
}
