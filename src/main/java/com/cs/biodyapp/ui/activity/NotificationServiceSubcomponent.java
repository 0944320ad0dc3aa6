/*
 * Service-scoped component, child of AppComponent through ServiceModule. It implements
 * NotificationServiceEntryPoint so that HiltMyFirebaseNotificationService's cast to that interface
 * succeeds.
 */
package com.cs.biodyapp.ui.activity;

import com.cs.biodyapp.service.notification.NotificationServiceEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;

@Subcomponent
@ServiceScoped
public abstract class NotificationServiceSubcomponent implements NotificationServiceEntryPoint, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
