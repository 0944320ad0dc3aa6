/*
 * Lets a signed-in user push local data to Firebase or pull it back through the injected
 * SaveFirebaseService. Each transfer sets a task text and a busy flag on the binding, then clears
 * the flag in the service's success or failure callback and shows a bar message or an error. Both
 * calls pass the premium state read from the shared PurchasesViewModel. The user-data LiveData of
 * MeViewModel drives the binding's connected flag, and opening the screen with no user navigates
 * to the login destination. Each resume publishes this screen's InfoScreen to GlobalViewModel.
 */
package com.cs.biodyapp.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.showBarText
import app.util.showErrorMessage
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.service.data.SaveFirebaseService
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentSaveFirebaseBinding
import javax.inject.Inject

@AndroidEntryPoint
class SaveFirebaseFragment : HiltSaveFirebaseFragment() {

    companion object {
        /**
         * Screen identifier handed to the InfoScreen published in onResume.
         */
        private const val FRAGMENT_ID = "cloud_save"
    }

    @Inject
    lateinit var saveFirebaseService: SaveFirebaseService

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSaveFirebaseBinding

    private var analytics: FirebaseAnalytics? = null

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * activityViewModels scopes these to the hosting activity, so state is shared with its other
     * fragments.
     */
    private val purchasesViewModel: PurchasesViewModel by activityViewModels()
    private val globalViewModel: GlobalViewModel by activityViewModels()
    private val meViewModel: MeViewModel by activityViewModels()

    private fun getFromFirebase() {
        // The text is set before busy becomes true, so the busy state shows the retrieve message
        // rather than a stale one.
        binding.taskText = getString(R.string.retrieve_in_progress)
        binding.busy = true
        // Comparing with true maps a null or false LiveData value to false, so an unknown premium
        // state is treated as non-premium.
        saveFirebaseService.getFromFirebase(requireContext(), purchasesViewModel.premium.value == true,
            {
                binding.busy = false
                val msg = getString(R.string.success_retrieve)
                showBarText(this@SaveFirebaseFragment.activity, msg)
            },
            { error ->
                binding.busy = false
                showErrorMessage(this@SaveFirebaseFragment.activity, R.string.error_retrieve)
            }
        )
    }

    private fun revokeAccess() {
        FirebaseAuth.getInstance().signOut()
        googleSignInClient.revokeAccess()
    }

    private fun saveToFirebase() {
        binding.taskText = getString(R.string.save_in_progress)
        binding.busy = true
        saveFirebaseService.saveToFirebase(requireContext(), purchasesViewModel.premium.value == true,
            {
                // The callback's boolean picks the suffix: true substitutes save_no_photo into
                // success_save, false substitutes an empty string.
                val msg = getString(R.string.success_save, if (it) getString(R.string.save_no_photo) else "")
                showBarText(this@SaveFirebaseFragment.activity, msg)
                binding.busy = false
            },
            {
                showErrorMessage(this@SaveFirebaseFragment.activity, R.string.error_save)
                binding.busy = false
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSaveFirebaseBinding.inflate(inflater, container, false)
        binding.btnSyncDownload.setOnClickListener {
            // Overwritten by each button, so a crash during the following call is reported with
            // the action that started it.
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Retrieve from firebase")
            this@SaveFirebaseFragment.getFromFirebase()
        }
        binding.btnSyncSend.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Save to firebase")
            this@SaveFirebaseFragment.saveToFirebase()
        }
        // Throws ClassCastException if this fragment is hosted by an activity other than
        // GlobalActivity.
        binding.btnGoToLogin.setOnClickListener {
            (requireActivity() as GlobalActivity)
                .goToLogin()
        }
        binding.signOutGoogle.setOnClickListener {
            // The connected flag is updated by the userData observer set up in onViewCreated, not
            // here.
            meViewModel.logout()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared screen info points back to this screen after
        // returning from another destination.
        globalViewModel.setInfoScreen(InfoScreen(
            getString(R.string.save_cloud),
            true,
            "Firebase", SaveFirebaseFragment::class.java.simpleName, FRAGMENT_ID, true
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(requireContext())
        // Bound to viewLifecycleOwner so the observer stops with the view and never writes to a
        // binding whose view is gone.
        meViewModel.userData.observe(viewLifecycleOwner) {
            binding.connected = it != null
        }
        // Without a signed-in user, send the user to the login screen first
        if (meViewModel.userData.value == null) {
            findNavController().navigate(R.id.login_dest)
        }
    }
}
