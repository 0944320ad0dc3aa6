/*
 * Declares an empty final class with no fields or methods.
 */
package com.cs.biodyapp.viewmodel;

public final class ViewModelPlaceholder {}
