/*
 * Dagger factory that builds a GlobalViewModel from a UserApi. get() asks the stored provider for
 * a UserApi and passes it to newInstance, which calls the constructor; create only wraps the
 * constructor.
 */
package com.cs.biodyapp.viewmodel;

import com.cs.biodyapp.service.network.UserApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GlobalViewModel_Factory implements Factory<GlobalViewModel> {
  private final Provider<UserApi> userApiProvider;

  public GlobalViewModel_Factory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public GlobalViewModel get() {
    // Each call yields a new GlobalViewModel, even when the provider hands back the same UserApi.
    return newInstance(userApiProvider.get());
  }

  public static GlobalViewModel_Factory create(Provider<UserApi> userApiProvider) {
    return new GlobalViewModel_Factory(userApiProvider);
  }

  public static GlobalViewModel newInstance(UserApi userApi) {
    return new GlobalViewModel(userApi);
  }
}
