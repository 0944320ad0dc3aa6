/*
 * Dagger members injector that fills the two injected fields of MyFirebaseNotificationService
 * after the instance exists. It holds one provider per field. injectMembers resolves each provider
 * and hands the result to a static setter that assigns the field directly. The static setters can
 * also be called on their own to set a single field.
 */
package com.cs.biodyapp.service.notification;

import app.repository.PushTokenManager;
import app.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyFirebaseNotificationService_MembersInjector implements MembersInjector<MyFirebaseNotificationService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PushTokenManager> firebaseTokenRepositoryProvider;

  public MyFirebaseNotificationService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PushTokenManager> firebaseTokenRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseTokenRepositoryProvider = firebaseTokenRepositoryProvider;
  }

  public static MembersInjector<MyFirebaseNotificationService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PushTokenManager> firebaseTokenRepositoryProvider) {
    return new MyFirebaseNotificationService_MembersInjector(userRepositoryProvider, firebaseTokenRepositoryProvider);
  }

  @Override
  public void injectMembers(MyFirebaseNotificationService instance) {
    // The user repository is set before the push token manager, and each provider is resolved at
    // the moment of injection.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectFirebaseTokenRepository(instance, firebaseTokenRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this class in the same package and
   * cannot be private.
   */
  @InjectedFieldSignature("com.cs.biodyapp.service.notification.MyFirebaseNotificationService.userRepository")
  public static void injectUserRepository(MyFirebaseNotificationService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("com.cs.biodyapp.service.notification.MyFirebaseNotificationService.firebaseTokenRepository")
  public static void injectFirebaseTokenRepository(MyFirebaseNotificationService instance,
      PushTokenManager firebaseTokenRepository) {
    instance.firebaseTokenRepository = firebaseTokenRepository;
  }
}
