// Stand-in for a Marketing Cloud push message (com.salesforce.marketingcloud.notifications.NotificationMessage),
// written from BaseAppNotificationBuilder, which reads alert, mediaAltText and payload. MCFirebaseMessagingService
// makes one from the FCM data map.
package com.salesforce.marketingcloud.notifications;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NotificationMessage {

    private final String id;
    private final String title;
    private final String alert;
    private final String mediaAltText;
    private final Map<String, String> payload;

    public NotificationMessage(String id, String title, String alert, String mediaAltText, Map<String, String> payload) {
        this.id = id;
        this.title = title;
        this.alert = alert;
        this.mediaAltText = mediaAltText;
        this.payload = payload == null ? null : Collections.unmodifiableMap(new HashMap<>(payload));
    }

    /** Reads the keys "_m" (message id), "title", "alert" and "mediaAlt" of an FCM data map; all are optional. */
    public static NotificationMessage fromPayload(Map<String, String> data) {
        Map<String, String> map = data == null ? Collections.<String, String>emptyMap() : data;
        String id = map.get("_m");
        return new NotificationMessage(id == null ? "" : id, map.get("title"), orEmpty(map.get("alert")),
                map.get("mediaAlt"), map);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public String getMediaAltText() {
        return mediaAltText;
    }

    public Map<String, String> getPayload() {
        return payload;
    }
}
