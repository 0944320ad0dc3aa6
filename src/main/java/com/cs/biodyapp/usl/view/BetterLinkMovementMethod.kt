package com.cs.biodyapp.usl.view

import android.text.method.LinkMovementMethod

/**
 * Movement method that makes the links of a TextView's HTML text clickable; one instance is
 * shared by every view.
 */
class BetterLinkMovementMethod private constructor() : LinkMovementMethod() {
    companion object {
        private val sharedInstance by lazy { BetterLinkMovementMethod() }

        @JvmStatic
        fun getInstance(): BetterLinkMovementMethod = sharedInstance
    }
}
