// Stand-in for the Marketing Cloud SDK's push part (reached as MarketingCloudSdk.getPushMessageManager()),
// written from BaseApp, which reads pushToken. The token is the one MCFirebaseMessagingService.onNewToken got.
package com.salesforce.marketingcloud.messages.push;

public class PushMessageManager {

    private volatile String pushToken;

    /** The FCM token, or null until one has been delivered. */
    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }
}
