/*
 * Dagger factory that builds a UserRepository from a provided UserApi. The stored provider is
 * resolved in get(), so each call obtains an API instance and returns a newly constructed
 * repository.
 */
package com.cs.biodyapp.repository;

import app.repository.UserRepository;
import com.cs.biodyapp.service.network.UserApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserApi> userApiProvider;

  public UserRepository_Factory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(userApiProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserApi> userApiProvider) {
    return new UserRepository_Factory(userApiProvider);
  }

  /**
   * Direct construction path reused by get(), taking the API without a provider.
   */
  public static UserRepository newInstance(UserApi userApi) {
    return new UserRepository(userApi);
  }
}
