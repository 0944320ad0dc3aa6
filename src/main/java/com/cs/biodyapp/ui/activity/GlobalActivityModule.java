/*
 * Makes GlobalActivitySubcomponent a child of ActivityRetainedSubcomponent, which installs this
 * module.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Module;

@Module(subcomponents=GlobalActivitySubcomponent.class)
interface GlobalActivityModule {
}
