/*
 * Three states the splash view model can report: splash, ad, home.
 */
package com.cs.biodyapp.viewmodel

enum class SplashState { SPLASH, AD, HOME }
