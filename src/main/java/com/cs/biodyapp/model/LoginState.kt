/*
 * Runs the login screens as a state machine: each state carries a string resource to display, and
 * next maps the current state plus a ConnectAction to the following state. Any pairing not listed
 * throws IllegalStateException, and Finished accepts no action, so callers must stop calling next
 * once it is reached.
 */
package com.cs.biodyapp.model

import com.cs.biodyapp.R

/**
 * The different screens of the login
 */
enum class LoginState(val displayableText: Int) {
    LoggingIn(R.string.login),
    SigningUp(R.string.sign_up),
    Forgot(R.string.forgotten_password),
    Reset(R.string.reset_password),
    Created(R.string.verify),
    Verified(R.string.login),
    Finished(R.string.none);

    /**
     * Declared to return LoginState although it always throws, so it can stand as a when branch.
     */
    private fun errorAction(action: ConnectAction): LoginState {
        throw IllegalStateException("The state $this does not have the action $action")
    }

    /**
     * Give the next screen depending on the action
     */
    fun next(action: ConnectAction): LoginState {
        // This when covers every enum constant without an else, so adding a state requires adding
        // a branch here.
        return when (this) {
            LoggingIn -> when (action) {
                ConnectAction.Connect -> Finished
                ConnectAction.Switch -> SigningUp
                ConnectAction.Forgot -> Forgot
                else -> errorAction(action)
            }
            SigningUp -> when (action) {
                ConnectAction.Switch -> LoggingIn
                ConnectAction.Create -> Created
                else -> errorAction(action)
            }
            Forgot -> when (action) {
                ConnectAction.ResetPassword -> Reset
                ConnectAction.Cancel -> LoggingIn
                else -> errorAction(action)
            }
            Reset -> when (action) {
                // Both a cancel and a rejected email return the user to the Forgot screen.
                ConnectAction.Cancel, ConnectAction.WrongEmail -> Forgot
                ConnectAction.SendOk -> Finished
                else -> errorAction(action)
            }
            Created -> when (action) {
                ConnectAction.Cancel -> SigningUp
                ConnectAction.VerifDone -> Verified
                else -> errorAction(action)
            }
            Verified -> when (action) {
                ConnectAction.Connect -> Finished
                ConnectAction.Cancel -> SigningUp
                else -> errorAction(action)
            }
            Finished -> errorAction(action)
        }
    }
}
