/*
 * Makes NotificationServiceSubcomponent a child of AppComponent, which installs this module.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Module;

@Module(subcomponents=NotificationServiceSubcomponent.class)
interface ServiceModule {
}
