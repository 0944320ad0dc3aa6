/*
 * Builds a SimpleVegetableListViewModel each time get() is called. The constructor stores the
 * provider for the LanguageSelector and the provider for the VegetableRepository. get() reads both
 * providers, selector first, and hands the values to newInstance, which calls the view model's
 * constructor. create only wraps the constructor.
 */
package com.cs.biodyapp.viewmodel;

import app.repository.LanguageSelector;

import com.cs.biodyapp.repository.VegetableRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SimpleVegetableListViewModel, from the language selector and the vegetable
 * repository.
 */
@DaggerGenerated
public final class SimpleVegetableListViewModel_Factory implements Factory<SimpleVegetableListViewModel> {
  private final Provider<LanguageSelector> languageSelectorProvider;

  private final Provider<VegetableRepository> vegetableRepositoryProvider;

  public SimpleVegetableListViewModel_Factory(
      Provider<LanguageSelector> languageSelectorProvider,
      Provider<VegetableRepository> vegetableRepositoryProvider) {
    this.languageSelectorProvider = languageSelectorProvider;
    this.vegetableRepositoryProvider = vegetableRepositoryProvider;
  }

  @Override
  public SimpleVegetableListViewModel get() {
    // The providers are read on every call, so the view model gets whatever instances they supply
    // at that moment, whether new or shared.
    return newInstance(languageSelectorProvider.get(), vegetableRepositoryProvider.get());
  }

  public static SimpleVegetableListViewModel_Factory create(
      Provider<LanguageSelector> languageSelectorProvider,
      Provider<VegetableRepository> vegetableRepositoryProvider) {
    return new SimpleVegetableListViewModel_Factory(languageSelectorProvider, vegetableRepositoryProvider);
  }

  /**
   * This is a plain constructor call with no injection involved, so tests can pass in their own
   * selector and repository.
   */
  public static SimpleVegetableListViewModel newInstance(LanguageSelector languageSelector,
      VegetableRepository vegetableRepository) {
    return new SimpleVegetableListViewModel(languageSelector, vegetableRepository);
  }
}
