/*
 * Supplies a SessionManager built from a Context through
 * NetworkServices.INSTANCE.createSessionManager. Most of the Api factories here, and the
 * AuthService factory, take a SessionManager provider as one of their inputs.
 */
package com.cs.biodyapp.di;

import android.content.Context;

import com.cs.biodyapp.service.network.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSessionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    // The Context is read from its provider on every call, and the result is passed straight
    // through without caching.
    return provideSessionManager(contextProvider.get());
  }

  public static AppModule_ProvideSessionManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSessionManagerFactory(contextProvider);
  }

  public static SessionManager provideSessionManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if createSessionManager returns null,
    // so dependants never receive a null SessionManager.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createSessionManager(context));
  }
}
