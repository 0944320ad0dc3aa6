/*
 * Empty final class with no members, state or behavior.
 */
package com.cs.biodyapp.service.notification;

public final class NotificationServiceHolder {
}
