/*
 * Registers ViewScopedSubcomponent as a subcomponent of any component including this module.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Module;

@Module(
subcomponents = ViewScopedSubcomponent.class
)
interface ViewScopedModule {
}
