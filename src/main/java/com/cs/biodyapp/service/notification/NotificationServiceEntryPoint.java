/*
 * Entry point in the service component whose inject method fills a MyFirebaseNotificationService;
 * NotificationServiceSubcomponent implements it.
 */
package com.cs.biodyapp.service.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(dagger.hilt.android.components.ServiceComponent.class)
@GeneratedEntryPoint
public interface NotificationServiceEntryPoint {
    void inject(MyFirebaseNotificationService myFirebaseNotificationService);
}
