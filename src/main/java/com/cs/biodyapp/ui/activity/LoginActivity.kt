/*
 * Hosts the login flow: it shows the login fragment and swaps in a password-reset fragment when
 * asked. It watches LoginPageViewModel for snackbars and state changes. The back button is routed
 * through the current LoginState. Depending on that state, back closes the activity, pops the
 * reset screen, or tells the view model to go back or cancel. Reaching Finished ends the activity
 * with RESULT_OK.
 */
package com.cs.biodyapp.ui.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.cs.biodyapp.R
import com.cs.biodyapp.model.LoginState
import com.cs.biodyapp.usl.fragment.LoginFragment
import com.cs.biodyapp.usl.fragment.ResetPasswordFragment
import com.cs.biodyapp.viewmodel.LoginPageViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.ActivityLoginBinding

@AndroidEntryPoint
class LoginActivity : HiltLoginActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Kept in a field so goToForgottenPassword can hide this fragment.
     */
    private lateinit var loginFragment: Fragment
    private val loginPageViewModel: LoginPageViewModel by viewModels()

    /**
     * The callback is always enabled, so every back press goes through this state mapping instead
     * of the default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // If no state has been set yet, the value is null, the else branch runs and back does
            // nothing.
            val state = loginPageViewModel.loginState.value
            when (state) {
                LoginState.LoggingIn -> finish()
                LoginState.SigningUp -> finish()
                // Forgot pops the fragment back stack as well, while Reset only notifies the
                // view model.
                LoginState.Forgot -> {
                    loginPageViewModel.pressedBackFromReset()
                    supportFragmentManager.popBackStack()
                }

                LoginState.Reset -> loginPageViewModel.pressedBackFromReset()
                // Created and Verified hand cancellation to the view model rather than closing the
                // screen.
                LoginState.Created -> loginPageViewModel.cancel()
                LoginState.Verified -> loginPageViewModel.cancel()
                LoginState.Finished -> finish()
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        loginFragment = LoginFragment.newInstance()
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)

        supportFragmentManager.beginTransaction()
            .add(R.id.login_fragment, loginFragment)
            .addToBackStack("LOGIN")
            .commit()

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()

        // A null factory is ignored; after a snackbar is shown, onSnackBarShown is called so the
        // same one is not shown again.
        loginPageViewModel.snackBar.observe(this) { snackbarFactory ->
            run {
                if (snackbarFactory != null) {
                    snackbarFactory.createSnackbar(binding.root, this)
                    loginPageViewModel.onSnackBarShown()
                }
            }
        }

        loginPageViewModel.loginState.observe(this) { loginState ->
            if (loginState == LoginState.Finished) {
                setResult(RESULT_OK)
                finish()
            } else {
                // Any state other than Finished sets the toolbar title from that state's
                // displayableText.
                binding.setTitle(getString(loginState!!.displayableText))
            }
        }
    }

    /**
     * The login fragment is hidden rather than replaced, so it keeps its state. The transaction is
     * recorded as FORGOT, and the Forgot back branch pops it. The fade animations are set after
     * hide, so they apply only to the added fragment.
     */
    fun goToForgottenPassword(){
        supportFragmentManager
            .beginTransaction()
            .hide(loginFragment)
            .setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            .add(
                R.id.login_fragment,
                ResetPasswordFragment.newInstance()
            ).addToBackStack("FORGOT")
            .commit()
    }
}
