/*
 * Empty Dagger subcomponent carrying the view scope, exposing nothing beyond GeneratedComponent
 * itself.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewScopedSubcomponent implements GeneratedComponent {
}
