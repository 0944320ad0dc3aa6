package com.cs.biodyapp.viewmodel

import com.cs.biodyapp.model.ConnectAction

/**
 * Callback that sends the ResetPassword action to the view model. It receives the model to be able to send that
 * action.
 */
internal class ResetPasswordCallback(private val model : LoginPageViewModel) : () -> Unit {
    /**
     * Every call advances the login state with ResetPassword, with nothing else checked.
     */
    override fun invoke() {
        model.sendAction(ConnectAction.ResetPassword)
    }
}
