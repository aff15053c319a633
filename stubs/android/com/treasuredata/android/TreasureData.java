// Stand-in for the Treasure Data analytics SDK (com.treasuredata.android.TreasureData), which is not served.
// Written from BaseActivity and BeaconSupport: the settings are kept, events are queued in memory with their
// database and table, and uploadEvents() hands the queue over without any network. setDefaultDatabase() with
// no argument (as BeaconSupport calls it) keeps the current default database.
package com.treasuredata.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreasureData {

    private static final String TAG = "TreasureData";

    private static String encryptionKey;
    private static boolean loggingEnabled = true;
    private static TreasureData sharedInstance;

    private final Context context;
    private final String apiKey;
    private final String apiEndpoint;
    private String defaultDatabase;
    private String defaultTable;
    private boolean appendUniqId;
    private boolean appendModelInformation;
    private boolean appendAppInformation;
    private boolean appendLocaleInformation;
    private boolean appLifecycleEvent;
    private final List<Map<String, Object>> pending = new ArrayList<>();
    private int uploaded;

    private TreasureData(Context context, String apiKey, String apiEndpoint) {
        this.context = context;
        this.apiKey = apiKey;
        this.apiEndpoint = apiEndpoint;
    }

    public static synchronized void initializeEncryptionKey(String key) {
        encryptionKey = key;
    }

    public static synchronized void disableLogging() {
        loggingEnabled = false;
    }

    public static synchronized void initializeSharedInstance(Context context, String apiKey, String apiEndpoint) {
        sharedInstance = new TreasureData(context == null ? null : context.getApplicationContext(), apiKey, apiEndpoint);
    }

    /** The instance made by initializeSharedInstance, or a key-less one if that has not run yet. */
    public static synchronized TreasureData sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TreasureData(null, null, null);
        }
        return sharedInstance;
    }

    public synchronized void setDefaultDatabase(String database) {
        defaultDatabase = database;
    }

    public synchronized void setDefaultDatabase() {
        // keeps the current default database
    }

    public synchronized void setDefaultTable(String table) {
        defaultTable = table;
    }

    public synchronized void enableAutoAppendUniqId() {
        appendUniqId = true;
    }

    public synchronized void enableAutoAppendModelInformation() {
        appendModelInformation = true;
    }

    public synchronized void enableAutoAppendAppInformation() {
        appendAppInformation = true;
    }

    public synchronized void enableAppLifecycleEvent() {
        appLifecycleEvent = true;
    }

    public synchronized void enableAutoAppendLocaleInformation() {
        appendLocaleInformation = true;
    }

    /** Queues the record for the default database and the given table, then reports success. */
    public void addEventWithCallback(String table, Map<String, Object> record, TDCallback callback) {
        if (table == null || table.isEmpty()) {
            if (callback != null) {
                callback.onError("invalid_param", new IllegalArgumentException("table is empty"));
            }
            return;
        }
        Map<String, Object> event = new HashMap<>();
        if (record != null) {
            event.putAll(record);
        }
        synchronized (this) {
            event.put("#database", defaultDatabase);
            event.put("#table", table);
            pending.add(event);
        }
        log("event queued for " + defaultDatabase + "." + table);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void uploadEvents() {
        int count;
        synchronized (this) {
            count = pending.size();
            uploaded += count;
            pending.clear();
        }
        log(count + " event(s) handed over");
    }

    private static void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
