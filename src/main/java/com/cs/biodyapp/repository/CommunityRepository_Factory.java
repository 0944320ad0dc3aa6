/*
 * Dagger factory that builds a CommunityRepository from a provided CommunityApi. The provider is
 * stored at construction and resolved only inside get(), so every get() call yields a new
 * repository.
 */
package com.cs.biodyapp.repository;

import com.cs.biodyapp.service.network.CommunityApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommunityRepository_Factory implements Factory<CommunityRepository> {
  private final Provider<CommunityApi> communityApiProvider;

  public CommunityRepository_Factory(Provider<CommunityApi> communityApiProvider) {
    this.communityApiProvider = communityApiProvider;
  }

  @Override
  public CommunityRepository get() {
    return newInstance(communityApiProvider.get());
  }

  public static CommunityRepository_Factory create(
      Provider<CommunityApi> communityApiProvider) {
    return new CommunityRepository_Factory(communityApiProvider);
  }

  /**
   * Static construction path for when the API instance is already at hand, with no provider
   * involved.
   */
  public static CommunityRepository newInstance(CommunityApi communityApi) {
    return new CommunityRepository(communityApi);
  }
}
