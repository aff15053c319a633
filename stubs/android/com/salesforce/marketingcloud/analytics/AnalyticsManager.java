// Stand-in for the Marketing Cloud SDK's analytics part (reached as MarketingCloudSdk.getAnalyticsManager()),
// written from BaseApp's trackPageView calls. Page views are counted and logged, not sent.
package com.salesforce.marketingcloud.analytics;

import android.util.Log;

import com.salesforce.marketingcloud.MarketingCloudSdk;

public class AnalyticsManager {

    private int pageViews;

    public void trackPageView(String url, String title) {
        synchronized (this) {
            pageViews++;
        }
        MarketingCloudSdk.log(Log.DEBUG, "page view " + url + " (" + title + ")");
    }

    public synchronized int getPageViewCount() {
        return pageViews;
    }
}
