/*
 * Drives the login screen by inflating a data-bound layout, wiring its buttons to a
 * LoginPageViewModel held at activity scope, and rendering that model's loading, GDPR-error, state
 * and per-field error LiveData back into the binding. Google sign-in leaves through an
 * activity-result launcher whose outcome is passed to the model, while Facebook sign-in reports
 * through the SDK button's callback. Because the model outlives this fragment, the field-error
 * observers are detached while the fragment is hidden and attached again when it is shown. The
 * binding field is set in onCreateView, so onViewCreated and every observer depend on that running
 * first.
 */
package com.cs.biodyapp.usl.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.cs.biodyapp.R
import com.cs.biodyapp.model.LoginState
import com.cs.biodyapp.service.auth.AuthService
import com.cs.biodyapp.ui.activity.LoginActivity
import com.cs.biodyapp.usl.view.BetterLinkMovementMethod
import com.cs.biodyapp.viewmodel.LoginPageViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cs.biodyapp.BuildConfig
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentLoginBinding
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : HiltLoginFragmentBase() {

    /**
     * Injected by Hilt and read only when the Google button is clicked, to build the sign-in
     * Intent.
     */
    @Inject
    lateinit var authService: AuthService

    /**
     * Assigned at the end of onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginBinding

    //ViewModel shared through the activity between the login and sign-up fragments.
    private val loginModel: LoginPageViewModel by activityViewModels()

    //For google login
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // RESULT_OK hands the returned Intent to the model, which processes the account
                // data; the log line appears only in debug builds.
                if (BuildConfig.DEBUG)
                    Log.d(TAG, "Google sign in succeeded")
                loginModel.googleSuccess(result.data)
            } else {
                // Any other result code, including a user cancel, is reported to the model as a
                // failed Google attempt.
                loginModel.failedGoogle()

                // indicates that sign in was not successful.
                Log.e(TAG, "Sign-in failed.")
                if (BuildConfig.DEBUG) {
                    // Logs the extras of the failed result for debugging
                    if (result.data?.extras != null) {
                        // The null check just above is what makes these non-null assertions hold.
                        val bundle = result.data!!.extras!!
                        val keys =
                            bundle.keySet()
                        for (k in keys) {
                            // Runs in debug builds only, so the extras of a failed result are
                            // never printed in release.
                            Log.e(
                                TAG,
                                "Key: $k, value: ${result.data!!.extras!![k]}"
                            )
                        }
                    }
                }
            }
        }

    //*************************************************************
    //OnClick callbacks
    //*************************************************************
    private fun clickFacebookLogin() {
        loginModel.startFacebook()
        // Sets a Crashlytics custom key so crash reports show the last login button pressed.
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Facebook sign in")
    }

    private fun clickGoogleLogin() {
        loginModel.startGoogle()
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Google sign in")
        // The model is told first, so its state changes before the sign-in screen opens; the
        // outcome comes back in loginLauncher.
        loginLauncher.launch(authService.getGoogleSignInIntent())
    }

    //*************************************************************
    //Setup code
    //*************************************************************

    //Observes the errorInput messages of email, password and username
    private fun observeInputError() {
        // Each observer shows a non-null message with the model's error icon and moves focus to
        // that field; null clears the error. When several errors arrive together, the last one
        // delivered keeps the focus.
        loginModel.errorInputEmail.observe(viewLifecycleOwner) { errorInputEmail ->
            if (errorInputEmail != null) {
                binding.etLogin.setError(errorInputEmail, loginModel.iconError)
                binding.etLogin.requestFocus()
            } else {
                binding.etLogin.error = null
            }
        }
        loginModel.errorInputPassword.observe(viewLifecycleOwner) { errorInputPassword ->
            if (errorInputPassword != null) {
                binding.etPassword.setError(errorInputPassword, loginModel.iconError)
                binding.etPassword.requestFocus()
            } else {
                binding.etPassword.error = null
            }
        }
        loginModel.errorInputUsername.observe(viewLifecycleOwner) { errorInputUsername ->
            if (errorInputUsername != null) {
                binding.etUsername.setError(errorInputUsername, loginModel.iconError)
                binding.etUsername.requestFocus()
            } else {
                binding.etUsername.error = null
            }
        }
    }

    private fun onClickCancel() {
        loginModel.cancel()
    }

    /**
     * The cast assumes the host activity is LoginActivity; any other host throws
     * ClassCastException.
     */
    private fun onClickForgottenPassword() {
        loginModel.forgottenPassword()
        (requireActivity() as LoginActivity).goToForgottenPassword()
    }

    private fun onClickLogin() {
        // Old errors are cleared first, so only the messages the model posts for this attempt are
        // shown.
        binding.etLogin.error = null
        binding.etPassword.error = null
        loginModel.login()
    }

    private fun onClickSignup() {
        loginModel.signup()
    }

    private fun onClickVerified() {
        loginModel.verifyDone()
    }

    private fun setupFacebook(loginButton: LoginButton) {
        // Asks Facebook for the email and basic profile permissions only.
        loginButton.setPermissions("email", "public_profile")
        // Ties the button to this fragment so the SDK starts its login flow from here.
        loginButton.setFragment(this)
        loginButton.registerCallback(CallbackManager.Factory.create(), object :
            FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                // handle error
                Log.w(TAG, "onError", error)
                // Each of the three callbacks maps to its own model method: error, success with
                // the LoginResult, and cancel.
                loginModel.failedFacebook()
            }

            override fun onSuccess(result: LoginResult) {
                Log.d(TAG, "result: $result")
                loginModel.successFacebook(result)
            }

            // on canceling login
            override fun onCancel() {
                Log.d(TAG, "onCancel")
                loginModel.cancelFacebook()
            }

        })

    }

    //*************************************************************
    //Android lifecycle
    //*************************************************************

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Every listener and the initial hidden-password flag are set inside apply, before the
        // view is returned.
        val binding = FragmentLoginBinding.inflate(inflater, container, false).apply {
            btnToggleSignup.setOnClickListener { loginModel.toggleLoginMode() }
            setShowPassword(false)
            // Needed so the layout's LiveData expressions update on the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            btnLogin.setOnClickListener { onClickLogin() }
            btnSignup.setOnClickListener { onClickSignup() }
            btnForgottenPassword.setOnClickListener { onClickForgottenPassword() }

            // The string resource holds HTML; fromHtml turns it into styled spans, and the
            // movement method below makes its links clickable inside the checkbox text.
            @Suppress("DEPRECATION")
            checkBoxRgpd.text = HtmlCompat.fromHtml(
                getString(R.string.rgpd_checkbox),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            checkBoxRgpd.movementMethod = BetterLinkMovementMethod.getInstance();
            // The same GDPR text goes on the sign-in checkbox, so both modes show identical
            // wording.
            @Suppress("DEPRECATION")
            checkBoxRgpdSignIn.text = HtmlCompat.fromHtml(
                getString(R.string.rgpd_checkbox),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            checkBoxRgpdSignIn.movementMethod = BetterLinkMovementMethod.getInstance();
            logInButtonGoogle.setOnClickListener { clickGoogleLogin() }
            // The Facebook button is looked up by id, then gets its callback and a click listener
            // that notifies the model and Crashlytics.
            root.findViewById<LoginButton>(R.id.log_in_button_facebook).let {
                setupFacebook(it)
                it.setOnClickListener { clickFacebookLogin() }
            }

            btnVerifDone.setOnClickListener{onClickVerified()}
            btnCancelVerif.setOnClickListener{onClickCancel()}

            // Hands the shared model to the layout so its binding expressions can read it.
            viewModel = loginModel
        }
        // The local binding shadows the field, so the field is only assigned once setup is
        // complete.
        this.binding = binding

        return binding.root

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Called when a transaction shows or hides this fragment. Removing the observers by owner
        // before observeInputError adds them again keeps each field from getting duplicate
        // observers.
        if (hidden) {
            // The observers are attached to the ViewModel contained inside the Activity,
            // so they need to be removed while the fragment is hidden
            loginModel.errorInputEmail.removeObservers(viewLifecycleOwner)
            loginModel.errorInputPassword.removeObservers(viewLifecycleOwner)
            loginModel.errorInputUsername.removeObservers(viewLifecycleOwner)
        } else {
            // Attach to the LiveData in the ViewModel of the super Activity again
            observeInputError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Restores the email and password kept in the ViewModel
        binding.etLogin.setText(loginModel.email)
        binding.etPassword.setText(loginModel.password)

        // Loading, GDPR error and login state are pushed into the binding's variables, and the
        // layout reacts to them.
        loginModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.setLoading(isLoading)
        }
        loginModel.errorRgpd.observe(viewLifecycleOwner) { isError ->
            binding.setErrorRgpd(isError)
        }
        loginModel.loginState.observe(viewLifecycleOwner) { loginState: LoginState? ->
            binding.setState(loginState)
        }
        // The first attachment of the field-error observers; after this they are only removed or
        // added again by onHiddenChanged.
        observeInputError()
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private const val TAG = "LoginFragment"

        @JvmStatic
        fun newInstance() = LoginFragment()

        /**
         * Public constant holding "Login", readable by other classes without an instance.
         */
        const val name = "Login"
    }
}
