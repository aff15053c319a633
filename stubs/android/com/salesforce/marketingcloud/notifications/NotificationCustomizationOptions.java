// Stand-in for the Marketing Cloud notification options (com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions),
// written from BaseApp, which passes BaseAppNotificationBuilder through create().
package com.salesforce.marketingcloud.notifications;

public class NotificationCustomizationOptions {

    private final NotificationManager.NotificationBuilder notificationBuilder;

    private NotificationCustomizationOptions(NotificationManager.NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
    }

    public static NotificationCustomizationOptions create(NotificationManager.NotificationBuilder builder) {
        return new NotificationCustomizationOptions(builder);
    }

    public NotificationManager.NotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }
}
