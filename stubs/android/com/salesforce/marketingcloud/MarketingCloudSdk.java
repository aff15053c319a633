// Stand-in for the Salesforce Marketing Cloud SDK entry point (com.salesforce.marketingcloud.MarketingCloudSdk),
// which is not served. Written from the app's callers (BaseApp, ContactKeyListener, FirstNameFallbackListener,
// NetworkHelper, MainPresenter, SettingPresenter): it keeps the push token, the registration and page views in
// memory and talks to no server.
package com.salesforce.marketingcloud;

import android.content.Context;
import android.util.Log;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MarketingCloudSdk {

    /** Told once the SDK has started (or failed to). */
    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    /** Handed the SDK as soon as it is ready. */
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    static final String TAG = "MarketingCloudSdk";

    private static int logLevel = Log.WARN;
    private static MCLogListener logListener;
    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final MarketingCloudConfig config;
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final RegistrationManager registrationManager;
    private final AnalyticsManager analyticsManager = new AnalyticsManager();
    private final RegionMessageManager regionMessageManager = new RegionMessageManager() {
    };

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        this.config = config;
        this.registrationManager = new RegistrationManager(context, pushMessageManager);
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogListener(MCLogListener listener) {
        logListener = listener;
    }

    /** Writes through the log listener when the level passes the one set by setLogLevel. */
    public static void log(int level, String message) {
        MCLogListener listener = logListener;
        if (listener != null && level >= logLevel) {
            listener.out(level, TAG, message, null);
        }
    }

    /**
     * Starts the SDK with the given configuration; used by SFMCSdk.configure. A later call replaces the
     * instance (each Application start configures anew).
     */
    public static InitializationStatus init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        List<WhenReadyListener> ready;
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = new MarketingCloudSdk(context.getApplicationContext(), config);
            instance = sdk;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        InitializationStatus status = InitializationStatus.usable();
        log(Log.INFO, "initialized for application id " + config.getApplicationId());
        if (listener != null) {
            listener.complete(status);
        }
        for (WhenReadyListener l : ready) {
            l.ready(sdk);
        }
        return status;
    }

    /** The started SDK, or null before SFMCSdk.configure has run. */
    public static MarketingCloudSdk getInstance() {
        synchronized (MarketingCloudSdk.class) {
            return instance;
        }
    }

    /** Calls the listener now if the SDK has started, otherwise once it starts. */
    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public MarketingCloudConfig getMarketingCloudConfig() {
        return config;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public RegionMessageManager getRegionMessageManager() {
        return regionMessageManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /** A summary of the configuration, the registration and the push token. */
    public JSONObject getSdkState() {
        JSONObject state = new JSONObject();
        try {
            state.put("applicationId", config.getApplicationId());
            state.put("mid", config.getMid());
            state.put("serverUrl", config.getMarketingCloudServerUrl());
            state.put("pushToken", pushMessageManager.getPushToken());
            state.put("contactKey", registrationManager.getContactKey());
            state.put("attributes", new JSONObject(registrationManager.getAttributes()));
            state.put("pageViews", analyticsManager.getPageViewCount());
        } catch (JSONException e) {
            // put() only throws for non-finite numbers, which are not used here.
        }
        return state;
    }
}
