package com.cs.biodyapp.viewmodel

/**
 * Package-level log tag holding the simple class name of ForumViewModel.
 */
val tag : String = ForumViewModel::class.java.simpleName
