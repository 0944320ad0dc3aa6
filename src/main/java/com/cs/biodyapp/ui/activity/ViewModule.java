/*
 * Makes ViewSubcomponent a child of GlobalActivitySubcomponent, which installs this module.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Module;

@Module(subcomponents=ViewSubcomponent.class)
interface ViewModule {
}
