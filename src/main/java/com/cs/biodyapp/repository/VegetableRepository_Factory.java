package com.cs.biodyapp.repository;

import com.cs.biodyapp.service.network.VegetableApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for VegetableRepository, backed by VegetableApi. Every get() resolves the API and
 * returns a new repository.
 */
@DaggerGenerated
public final class VegetableRepository_Factory implements Factory<VegetableRepository> {
  private final Provider<VegetableApi> collabApiProvider;

  public VegetableRepository_Factory(Provider<VegetableApi> collabApiProvider) {
    this.collabApiProvider = collabApiProvider;
  }

  @Override
  public VegetableRepository get() {
    return newInstance(collabApiProvider.get());
  }

  public static VegetableRepository_Factory create(Provider<VegetableApi> collabApiProvider) {
    return new VegetableRepository_Factory(collabApiProvider);
  }

  /**
   * Builds the repository straight from a VegetableApi instance, without a provider.
   */
  public static VegetableRepository newInstance(VegetableApi collabApi) {
    return new VegetableRepository(collabApi);
  }
}
