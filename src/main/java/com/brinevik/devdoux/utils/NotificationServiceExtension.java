/*
 * Catches each incoming remote push and wraps it in a MutableNotification. Its customizer is a
 * NotificationHelper built from the receiving context, and the event is completed with that
 * wrapped copy instead of the original notification.
 */
package com.brinevik.devdoux.utils;

import android.content.Context;

import shared.app.main.util.NotificationHelper;
import shared.push.MutableNotification;
import shared.push.NotificationReceivedEvent;
import shared.push.PushClient;
import shared.push.PushNotification;

public class NotificationServiceExtension implements PushClient.RemoteNotificationHandler {
    @Override
    public void remoteNotificationReceived(Context context, NotificationReceivedEvent notificationReceivedEvent) {
        PushNotification notification = notificationReceivedEvent.notification;

        MutableNotification modifyNotification = new MutableNotification(notification);
        modifyNotification.customizer = new NotificationHelper(context);
        notificationReceivedEvent.complete(modifyNotification);
    }
}
