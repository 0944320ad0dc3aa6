/*
 * Static helpers that each assign one dependency into a package-visible field of
 * MyFirebaseNotificationService. The InjectedFieldSignature annotation names the field each one
 * writes.
 */
package com.cs.biodyapp.service.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.repository.PushTokenManager;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationServiceInjector {
  @InjectedFieldSignature("com.cs.biodyapp.service.notification.MyFirebaseNotificationService.firebaseTokenRepository")
  public static void injectFirebaseTokenRepository(MyFirebaseNotificationService instance,
      PushTokenManager firebaseTokenRepository) {
    // Plain assignment with no null check, so passing null leaves the field null.
    instance.firebaseTokenRepository = firebaseTokenRepository;
  }

  @InjectedFieldSignature("com.cs.biodyapp.service.notification.MyFirebaseNotificationService.userRepository")
  public static void injectUserRepository(MyFirebaseNotificationService instance,
      UserRepository userRepository) {
    // Same pattern for the user repository; calling it twice simply overwrites the earlier value.
    instance.userRepository = userRepository;
  }
}
