/*
 * Supplies the SaveFirebaseService from NetworkServices.INSTANCE.createSaveFirebaseService, which
 * needs no inputs. One shared, stateless factory object is handed out by create().
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.data.SaveFirebaseService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppModule_ProvideSaveFirebaseServiceFactory implements Factory<SaveFirebaseService> {
  @Override
  public SaveFirebaseService get() {
    // No instance is cached here, so each get() calls createSaveFirebaseService again.
    return provideSaveFirebaseService();
  }

  public static AppModule_ProvideSaveFirebaseServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SaveFirebaseService provideSaveFirebaseService() {
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createSaveFirebaseService());
  }

  /**
   * Initialized on the first access from create(), so the shared factory is built lazily and
   * thread-safely by class loading.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideSaveFirebaseServiceFactory INSTANCE = new AppModule_ProvideSaveFirebaseServiceFactory();
  }
}
