/*
 * Shows a reset-password screen whose buttons and fields are wired to a login view model shared
 * with the host activity. Layout inflation happens in onCreateView and all wiring in
 * onViewCreated, so the binding must exist before any listener or observer touches it. Field error
 * messages arrive from the view model and are shown on the matching inputs.
 */
package com.cs.biodyapp.usl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cs.biodyapp.viewmodel.LoginPageViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentResetPasswordBinding

@AndroidEntryPoint
class ResetPasswordFragment : ResetPasswordFragmentBase() {

    lateinit var binding: FragmentResetPasswordBinding
    /**
     * Scoped to the activity, so this screen reads and writes the same email, password and error
     * state as other fragments in that activity.
     */
    val loginPageViewModel: LoginPageViewModel by activityViewModels()

    companion object {
        fun newInstance() =
            ResetPasswordFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = loginPageViewModel
        binding.apply {
            btnSend.setOnClickListener { viewModel.resetPassword() }
            btnRecover.setOnClickListener { viewModel.passwordRecovery() }
            btnWrongEmail.setOnClickListener { viewModel.wrongEmail() }
            // Fields are prefilled from the view model's current values, so text entered earlier
            // reappears here.
            etPassword.setText(viewModel.password)
            etEmail.setText(viewModel.email)
            this.viewModel = viewModel
            // Without a lifecycle owner, LiveData expressions in the layout would not update; the
            // view's lifecycle stops them when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        // A non-null message shows the error icon and moves focus to the field, while null clears
        // any shown error.
        viewModel.errorInputEmail.observe(viewLifecycleOwner) {
            if (it != null) binding.etEmail.apply {
                setError(it, viewModel.iconError)
                requestFocus()
            } else {
                binding.etEmail.error = null
            }
        }
        viewModel.errorInputPassword.observe(viewLifecycleOwner) {
            if (it != null) binding.etPassword.apply {
                setError(it, viewModel.iconError)
                requestFocus()
            } else {
                binding.etPassword.error = null
            }
        }
        viewModel.errorInputCode.observe(viewLifecycleOwner) {
            if (it != null) binding.etCode.apply {
                setError(it, viewModel.iconError)
                requestFocus()
            } else {
                binding.etCode.error = null
            }
        }
    }
}
