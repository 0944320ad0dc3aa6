/*
 * View-scoped component with no modules or entry points of its own.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

@Subcomponent
@ViewScoped
public abstract class ViewSubcomponent implements dagger.hilt.internal.GeneratedComponent {
}
