/*
 * Declares ActivityRetainedSubcomponent as a child of whichever component installs this module,
 * here AppComponent.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Module;

@Module(subcomponents=ActivityRetainedSubcomponent.class)
interface ActivityRetainedModule {
}
