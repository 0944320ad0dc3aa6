package com.cs.biodyapp.repository;

import com.cs.biodyapp.service.network.CollabApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for VegetableRepository, backed by CollabApi. Every get() resolves the API and
 * returns a new repository.
 */
@DaggerGenerated
public final class VegetableRepository_Factory implements Factory<VegetableRepository> {
  private final Provider<CollabApi> collabApiProvider;

  public VegetableRepository_Factory(Provider<CollabApi> collabApiProvider) {
    this.collabApiProvider = collabApiProvider;
  }

  @Override
  public VegetableRepository get() {
    return newInstance(collabApiProvider.get());
  }

  public static VegetableRepository_Factory create(Provider<CollabApi> collabApiProvider) {
    return new VegetableRepository_Factory(collabApiProvider);
  }

  /**
   * Builds the repository straight from a CollabApi instance, without a provider.
   */
  public static VegetableRepository newInstance(CollabApi collabApi) {
    return new VegetableRepository(collabApi);
  }
}
