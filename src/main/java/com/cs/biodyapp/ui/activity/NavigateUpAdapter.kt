/*
 * Adapts a Boolean-returning lambda to the navigation library's navigate-up listener.
 */
package com.cs.biodyapp.ui.activity

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpAdapter(private val block: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return block()
    }
}
