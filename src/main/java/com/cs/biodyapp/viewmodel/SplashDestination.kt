/*
 * Lists the screens the splash screen can move on to.
 */
package com.cs.biodyapp.viewmodel

enum class SplashDestination {
    SPLASH,
    HOME,
    AD,
    TUTORIAL,
}
