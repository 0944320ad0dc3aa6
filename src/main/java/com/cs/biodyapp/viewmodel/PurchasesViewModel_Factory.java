/*
 * Dagger factory that builds a PurchasesViewModel from the Application and a PurchasesRepository.
 * The constructor keeps both providers, and get() asks each one for a value and passes them to
 * newInstance, which calls the PurchasesViewModel constructor. create only wraps the constructor.
 */
package com.cs.biodyapp.viewmodel;

import android.app.Application;

import com.cs.biodyapp.repository.PurchasesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PurchasesViewModel_Factory implements Factory<PurchasesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  public PurchasesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
  }

  @Override
  public PurchasesViewModel get() {
    // Each call builds a new view model; the Application is fetched before the repository, in the
    // constructor's parameter order.
    return newInstance(applicationProvider.get(), purchasesRepositoryProvider.get());
  }

  public static PurchasesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    return new PurchasesViewModel_Factory(applicationProvider, purchasesRepositoryProvider);
  }

  public static PurchasesViewModel newInstance(Application application,
      PurchasesRepository purchasesRepository) {
    return new PurchasesViewModel(application, purchasesRepository);
  }
}
