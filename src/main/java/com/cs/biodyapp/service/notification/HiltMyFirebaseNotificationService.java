/*
 * Lets Hilt fill the fields of MyFirebaseNotificationService. onCreate first calls inject, which
 * gets the service component from a lazily built ServiceComponentManager, casts it to
 * NotificationServiceEntryPoint and hands it this object. Only then does
 * FirebaseMessagingService's own onCreate run.
 */
package com.cs.biodyapp.service.notification;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base class that lets Hilt inject MyFirebaseNotificationService when the service is created.
 */
public abstract class HiltMyFirebaseNotificationService extends FirebaseMessagingService
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager component;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltMyFirebaseNotificationService() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ServiceComponentManager componentManager() {
    // Double-checked locking on a volatile field, so concurrent first calls create only one
    // manager.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    // The flag makes repeated calls a no-op, so fields are injected at most once per instance.
    if (injected) {
      return;
    }
    injected = true;
    NotificationServiceEntryPoint entryPoint =
            (NotificationServiceEntryPoint) generatedComponent();
    entryPoint.inject((MyFirebaseNotificationService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injects before super.onCreate so dependencies are already set when the base class's onCreate
    // runs.
    inject();
    super.onCreate();
  }
}
