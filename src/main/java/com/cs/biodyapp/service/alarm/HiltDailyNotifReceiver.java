/*
 * Injects the receiver's dependencies the first time onReceive runs, using the component reached
 * through the broadcast's context; later broadcasts skip injection.
 */
package com.cs.biodyapp.service.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import notify.NotifyComponent;

/**
 * Base class that lets Hilt inject DailyNotifReceiver when it receives its first broadcast.
 */
public abstract class HiltDailyNotifReceiver extends BroadcastReceiver {
  /**
   * volatile so the unlocked check in inject sees a write made under the lock by another thread.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Subclasses must call super.onReceive before they use injected fields.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((NotifyComponent) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectReceiver(UnsafeCasts.<DailyNotifReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
