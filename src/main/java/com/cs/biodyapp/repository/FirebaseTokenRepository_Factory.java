/*
 * Dagger factory for FirebaseTokenRepository, whose single dependency is a UserRepository.
 * create() wraps the provider, and get() resolves it at call time and passes the result to
 * newInstance, which constructs a new repository on every call.
 */
package com.cs.biodyapp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FirebaseTokenRepository_Factory implements Factory<FirebaseTokenRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FirebaseTokenRepository_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FirebaseTokenRepository get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static FirebaseTokenRepository_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new FirebaseTokenRepository_Factory(userRepositoryProvider);
  }

  /**
   * Shared by get() and by callers that already hold a UserRepository.
   */
  public static FirebaseTokenRepository newInstance(UserRepository userRepository) {
    return new FirebaseTokenRepository(userRepository);
  }
}
