// Stand-in for the Marketing Cloud SDK configuration (com.salesforce.marketingcloud.MarketingCloudConfig and
// its Builder), written from the builder calls in BaseApp.onCreate. It only holds the values.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {

    /** A copy of the builder's values taken by build(). */
    private final Builder values;

    private MarketingCloudConfig(Builder values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getApplicationId() {
        return values.applicationId;
    }

    public String getAccessToken() {
        return values.accessToken;
    }

    public String getSenderId() {
        return values.senderId;
    }

    public String getMarketingCloudServerUrl() {
        return values.serverUrl;
    }

    public String getMid() {
        return values.mid;
    }

    public boolean getDelayRegistrationUntilContactKeyIsSet() {
        return values.delayRegistration;
    }

    public boolean getAnalyticsEnabled() {
        return values.analyticsEnabled;
    }

    public boolean getGeofencingEnabled() {
        return values.geofencingEnabled;
    }

    public boolean getPiAnalyticsEnabled() {
        return values.piAnalyticsEnabled;
    }

    public boolean getInboxEnabled() {
        return values.inboxEnabled;
    }

    public boolean getProximityEnabled() {
        return values.proximityEnabled;
    }

    public NotificationCustomizationOptions getNotificationCustomizationOptions() {
        return values.notificationOptions;
    }

    /**
     * Only the options shown here exist, and each setter stores its value as given. The SDK's real
     * builder has further options, such as a URL handler.
     */
    public static class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String serverUrl;
        private String mid;
        private boolean delayRegistration;
        private boolean analyticsEnabled;
        private boolean geofencingEnabled;
        private boolean piAnalyticsEnabled;
        private boolean inboxEnabled;
        private boolean proximityEnabled;
        private NotificationCustomizationOptions notificationOptions;

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            delayRegistration = delay;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String url) {
            serverUrl = url;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            analyticsEnabled = enabled;
            return this;
        }

        public Builder setGeofencingEnabled(boolean enabled) {
            geofencingEnabled = enabled;
            return this;
        }

        public Builder setPiAnalyticsEnabled(boolean enabled) {
            piAnalyticsEnabled = enabled;
            return this;
        }

        public Builder setInboxEnabled(boolean enabled) {
            inboxEnabled = enabled;
            return this;
        }

        public Builder setProximityEnabled(boolean enabled) {
            proximityEnabled = enabled;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            notificationOptions = options;
            return this;
        }

        /** Requires an application id and an access token, as the app always sets both. */
        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || applicationId.isEmpty()) {
                throw new IllegalStateException("applicationId is required");
            }
            if (accessToken == null || accessToken.isEmpty()) {
                throw new IllegalStateException("accessToken is required");
            }
            return new MarketingCloudConfig(copy());
        }

        private Builder copy() {
            Builder c = new Builder();
            c.applicationId = applicationId;
            c.accessToken = accessToken;
            c.senderId = senderId;
            c.serverUrl = serverUrl;
            c.mid = mid;
            c.delayRegistration = delayRegistration;
            c.analyticsEnabled = analyticsEnabled;
            c.geofencingEnabled = geofencingEnabled;
            c.piAnalyticsEnabled = piAnalyticsEnabled;
            c.inboxEnabled = inboxEnabled;
            c.proximityEnabled = proximityEnabled;
            c.notificationOptions = notificationOptions;
            return c;
        }
    }
}
