// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig); firebase-config is
// not served. Written from SplashPresenter.config and ConfigHelper.loadConfigSave. It serves the app's own
// defaults: setDefaultsAsync(resId) reads a res/xml file of the form
//   <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>
// (res/xml/remote_config_default.xml). A fetch takes the values of the local "server", which is empty unless
// setServerValues() filled it (for instance from a test); activate() puts fetched values over the defaults.
// Tasks are the served play-services-tasks ones, so listeners run on the main thread.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final long DEFAULT_VALUE_FOR_LONG = 0L;
    private static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    private static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;
    private static Context instanceContext;
    private static final Map<String, String> serverValues = new LinkedHashMap<>();

    private final Context context;
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, String> active = new LinkedHashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance per running Application (a new Application, e.g. the next test, gets a fresh one). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = currentApplication();
        if (instance == null || instanceContext != app) {
            instance = new FirebaseRemoteConfig(app);
            instanceContext = app;
        }
        return instance;
    }

    /** Sets what the next fetch returns: key to value (JSON strings for this app). Not part of Firebase. */
    public static void setServerValues(Map<String, String> values) {
        synchronized (serverValues) {
            serverValues.clear();
            if (values != null) {
                serverValues.putAll(values);
            }
        }
    }

    /**
     * Parses and stores the defaults before returning, so the task is already complete. Firebase's
     * own setDefaultsAsync does this work in the background and completes the task later.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        if (context == null) {
            return Tasks.forException(new IllegalStateException("no application context"));
        }
        Map<String, String> parsed;
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(resourceId);
            parsed = parseDefaults(parser);
        } catch (RuntimeException | XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                defaults.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /**
     * Copies the map that setServerValues filled instead of contacting a server, and ignores the
     * stored minimum fetch interval, so every call replaces the pending values. Firebase returns
     * its cached values while that interval has not passed.
     */
    public Task<Void> fetch() {
        Map<String, String> snapshot;
        synchronized (serverValues) {
            snapshot = new LinkedHashMap<>(serverValues);
        }
        synchronized (this) {
            fetched = snapshot;
        }
        return Tasks.forResult(null);
    }

    /**
     * The interval argument is ignored here, while Firebase uses it in place of the configured
     * minimum.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetch();
    }

    /** True when fetched values were made active, false when there was nothing new. */
    public Task<Boolean> activate() {
        synchronized (this) {
            if (fetched == null) {
                return Tasks.forResult(false);
            }
            active.clear();
            active.putAll(fetched);
            fetched = null;
        }
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    /** Every key of the defaults and the active values; an active value wins over a default. */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : defaults.entrySet()) {
            all.put(e.getKey(), new Value(e.getValue()));
        }
        for (Map.Entry<String, String> e : active.entrySet()) {
            all.put(e.getKey(), new Value(e.getValue()));
        }
        return Collections.unmodifiableMap(all);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new Value(active.get(key));
        }
        return new Value(defaults.get(key));
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    static Map<String, String> parseDefaults(XmlPullParser parser) throws XmlPullParserException, IOException {
        Map<String, String> result = new LinkedHashMap<>();
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("entry".equals(name)) {
                    key = null;
                    value = null;
                } else if ("key".equals(name)) {
                    key = parser.nextText();
                } else if ("value".equals(name)) {
                    value = parser.nextText();
                }
            } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                if (key != null) {
                    result.put(key, value == null ? "" : value);
                }
            }
        }
        return result;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String raw;

        Value(String raw) {
            this.raw = raw;
        }

        @Override
        public String asString() {
            return raw == null ? DEFAULT_VALUE_FOR_STRING : raw;
        }

        @Override
        public long asLong() {
            if (raw == null) {
                return DEFAULT_VALUE_FOR_LONG;
            }
            try {
                return Long.parseLong(raw.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("not a long: " + raw, e);
            }
        }

        @Override
        public double asDouble() {
            if (raw == null) {
                return DEFAULT_VALUE_FOR_DOUBLE;
            }
            try {
                return Double.parseDouble(raw.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("not a double: " + raw, e);
            }
        }

        @Override
        public boolean asBoolean() {
            if (raw == null) {
                return DEFAULT_VALUE_FOR_BOOLEAN;
            }
            // Only true, 1, false, 0 and empty are recognized, ignoring case, so a value such as
            // yes or on throws here. Firebase also reads t, yes, y and on as true and f, no, n and
            // off as false.
            String s = raw.trim().toLowerCase(java.util.Locale.ROOT);
            if (s.equals("true") || s.equals("1")) {
                return true;
            }
            if (s.equals("false") || s.equals("0") || s.isEmpty()) {
                return false;
            }
            throw new IllegalArgumentException("not a boolean: " + raw);
        }

        @Override
        public String toString() {
            return asString();
        }
    }
}
