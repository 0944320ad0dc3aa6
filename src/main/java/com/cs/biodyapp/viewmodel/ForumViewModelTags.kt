/*
 * Exposes a top-level log tag, the simple class name of ForumViewModel.
 */
package com.cs.biodyapp.viewmodel

val TAG : String = ForumViewModel::class.java.simpleName
