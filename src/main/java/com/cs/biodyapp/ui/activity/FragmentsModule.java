/*
 * Makes ActivityFragmentsSubcomponent a child of GlobalActivitySubcomponent, which installs this
 * module.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Module;

@Module(subcomponents=ActivityFragmentsSubcomponent.class)
interface FragmentsModule {
}
