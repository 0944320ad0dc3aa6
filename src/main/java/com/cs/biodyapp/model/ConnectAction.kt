package com.cs.biodyapp.model

/**
 * The actions the user can do on the login screens
 */
enum class ConnectAction {
    /**
     * Not every action is valid in every state; LoginState.next throws on unsupported pairs.
     */
    Connect, // Try to connect
    Switch, // Switch from login to signing up
    Forgot, // Ask for password reset
    ResetPassword, // Send reset asked
    WrongEmail, // User enter a wrong email
    SendOk, // Password reset email Sent
    Create, // Create account on server
    Cancel, // Cancel and return to login
    VerifDone // Email verification Sent
}
