/*
 * Dagger factory that builds a DetailViewModel from a SavedStateHandle and a VegetableRepository.
 * The constructor keeps both providers, and get() asks each one for a value and hands the pair to
 * newInstance, which calls the DetailViewModel constructor. create only wraps the constructor, and
 * newInstance serves callers that already hold both dependencies.
 */
package com.cs.biodyapp.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cs.biodyapp.repository.VegetableRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<VegetableRepository> vegetableRepositoryProvider;

  public DetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VegetableRepository> vegetableRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.vegetableRepositoryProvider = vegetableRepositoryProvider;
  }

  @Override
  public DetailViewModel get() {
    // Each call builds a new view model; the handle is fetched before the repository, matching the
    // constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), vegetableRepositoryProvider.get());
  }

  public static DetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VegetableRepository> vegetableRepositoryProvider) {
    return new DetailViewModel_Factory(savedStateHandleProvider, vegetableRepositoryProvider);
  }

  public static DetailViewModel newInstance(SavedStateHandle savedStateHandle,
      VegetableRepository vegetableRepository) {
    return new DetailViewModel(savedStateHandle, vegetableRepository);
  }
}
