package com.cs.biodyapp.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Installed in the view model component beside ThreadViewModelBindingModule. It provides no key.
 */
@InstallIn({ViewModelComponent.class})
@dagger.Module
public final class ThreadViewModelKeyModule {
}
