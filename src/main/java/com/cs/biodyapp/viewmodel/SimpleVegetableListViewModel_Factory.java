package com.cs.biodyapp.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cs.biodyapp.repository.VegetableRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SimpleVegetableListViewModel. It takes the same inputs as the detail factory
 * but builds a different view model type.
 */
@DaggerGenerated
public final class SimpleVegetableListViewModel_Factory implements Factory<SimpleVegetableListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<VegetableRepository> vegetableRepositoryProvider;

  public SimpleVegetableListViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VegetableRepository> vegetableRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.vegetableRepositoryProvider = vegetableRepositoryProvider;
  }

  @Override
  public SimpleVegetableListViewModel get() {
    // Both providers are asked on each call, so every get() returns a new view model.
    return newInstance(savedStateHandleProvider.get(), vegetableRepositoryProvider.get());
  }

  public static SimpleVegetableListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VegetableRepository> vegetableRepositoryProvider) {
    return new SimpleVegetableListViewModel_Factory(savedStateHandleProvider, vegetableRepositoryProvider);
  }

  /**
   * Builds directly from the given dependencies; argument order must match the view model
   * constructor.
   */
  public static SimpleVegetableListViewModel newInstance(SavedStateHandle savedStateHandle,
      VegetableRepository vegetableRepository) {
    return new SimpleVegetableListViewModel(savedStateHandle, vegetableRepository);
  }
}
