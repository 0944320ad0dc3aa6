/*
 * Shows the main menu as a grid of tiles and sends the user to a different screen for each tile.
 * The layout is inflated through view binding in onCreateView, and onViewCreated then attaches one
 * click listener to the root view of each included tile. Every handler follows the same two steps:
 * it records a Crashlytics custom key naming the action, then navigates through the generated
 * MainMenuFragmentDirections. The binding must exist before the listeners are attached, and the
 * NavController is looked up only when a tile is first tapped.
 */
package com.cs.biodyapp.usl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentMainMenuBinding
import app.util.getDefaultLanguages
import java.util.Locale

/**
 * The main menu displaying action tiles.
 */
@AndroidEntryPoint
class MainMenuFragment : HiltMainMenuFragmentBase() {
    /**
     * Lazy, so findNavController runs on the first tap, when the fragment is already attached to
     * its navigation host, and not while the fragment is being constructed.
     */
    private val navController: NavController by lazy { findNavController() }
    /**
     * Assigned in onCreateView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMainMenuBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attaching to the parent because the fragment manager adds the returned
        // view to the container itself.
        binding = FragmentMainMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so the binding read here is already initialized.
        setupClickListeners()
    }

    /**
     * Each action property is an included tile layout, and clicks are taken on its root view so
     * the whole tile responds.
     */
    private fun setupClickListeners() {
        binding.actionNews.root.setOnClickListener { navigateToNews(it) }
        binding.actionGardenDesigner.root.setOnClickListener { navigateToGardenDesigner(it) }
        binding.actionCommunity.root.setOnClickListener { navigateToCommunity(it) }
        binding.actionAdvice.root.setOnClickListener { navigateToAdvice(it) }
        binding.actionDictionary.root.setOnClickListener { navigateToDictionary(it) }
        binding.actionResearch.root.setOnClickListener { navigateToResearch(it) }
        binding.actionAllNotes.root.setOnClickListener { navigateToAllNotes(it) }
        binding.actionGallery.root.setOnClickListener { navigateToGallery(it) }
        binding.actionReminder.root.setOnClickListener { navigateToReminder(it) }
        binding.actionForum.root.setOnClickListener { navigateToForum(it) }
        binding.actionSettings.root.setOnClickListener { navigateToSettings(it) }
        binding.actionHelp.root.setOnClickListener { navigateToTutorial(it) }
        binding.actionSync.root.setOnClickListener { navigateToSaveToCloud(it) }
    }

    private fun navigateToNews(view: View) {
        // Uses the same key in every handler, so each tap overwrites the last one and a crash
        // report shows only the most recent tile the user chose.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to news (main navigation)")
        // Picks the news address from the device language, and only a language in
        // getDefaultLanguages other than "en" gets its own localized path. For example, "fr" in
        // that set puts "fr" into both path segments, while "en" or an unlisted language gets the
        // generic list address.
        val slug =
            Locale.getDefault().language.let {
                if (it in getDefaultLanguages() && it != "en") {
                    "https://www.newsportal.example/$it/news-list-$it"
                } else {
                    "https://www.newsportal.example/news-list"
                }
            }
        // Passes the chosen address as the first argument of the generated action.
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToNewsFragment(slug, false))
    }

    private fun navigateToGardenDesigner(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to garden designer (main navigation)")
        // Uses a global action, which Navigation can run from any destination, unlike the
        // main-menu-specific actions used by most other tiles.
        navController.navigate(MainMenuFragmentDirections.actionGlobalGardenDesignerFragment())
    }

    private fun navigateToCommunity(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to community (main navigation)")
        navController.navigate(MainMenuFragmentDirections.mainMenuToCommunityPhoto())
    }

    private fun navigateToAdvice(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to advice (main navigation)")
        // The advice tile also navigates through a global action, here the one for the collab
        // search screen.
        navController.navigate(MainMenuFragmentDirections.actionGlobalCollabSearchFragment())
    }

    private fun navigateToDictionary(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to dictionary (main navigation)")
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToDictionaryFragment())
    }

    private fun navigateToResearch(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to research (main navigation)")
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToResearchFragment())
    }

    private fun navigateToAllNotes(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to all notes (main navigation)")
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToAllNotesFragment())
    }

    private fun navigateToGallery(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to gallery (main navigation)")
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToGalleryResultsFragment())
    }

    private fun navigateToReminder(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to alarms (main navigation)")
        // The reminder tile's Crashlytics key says "alarms" and not "reminder", so crash reports
        // have to be searched for that wording.
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToReminderFragment())
    }

    private fun navigateToForum(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to forum (main navigation)")
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToForumFragment())
    }

    private fun navigateToSettings(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to settings (main navigation)")
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToSettingsFragment())
    }

    private fun navigateToTutorial(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to tutorial (main navigation)")
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToTutorialFragment())
    }

    private fun navigateToSaveToCloud(view: View) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Navigate to save to cloud (main navigation)")
        // The sync tile leads to the save-Firebase screen, and its Crashlytics key calls this
        // "save to cloud".
        navController.navigate(MainMenuFragmentDirections.actionMainMenuFragmentToSaveFirebaseFragment())
    }

    companion object
}
