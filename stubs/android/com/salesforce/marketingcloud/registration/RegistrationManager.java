// Stand-in for the Marketing Cloud registration part (com.salesforce.marketingcloud.registration.RegistrationManager),
// written from BaseApp, ContactKeyListener and FirstNameFallbackListener: contact key and attributes are kept in
// memory, and each commit() tells the registered listeners (on the main thread) about the new registration.
package com.salesforce.marketingcloud.registration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the contact key and attributes only in memory, sends nothing to a server and draws a new
 * random device id for each instance, whereas the SDK stores them across launches and syncs them
 * with Marketing Cloud; tags are always reported empty here, though the SDK's editor can set them.
 */
public class RegistrationManager {

    public interface RegistrationEventListener {
        void onRegistrationReceived(Registration registration);
    }

    private final PushMessageManager push;
    private final String deviceId = UUID.randomUUID().toString();
    private final List<RegistrationEventListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String contactKey;
    private final Map<String, String> attributes = new HashMap<>();

    public RegistrationManager(Context context, PushMessageManager push) {
        this.push = push;
    }

    public synchronized void registerForRegistrationEvents(RegistrationEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The contact key, or null while none has been set. */
    public synchronized String getContactKey() {
        return contactKey;
    }

    public synchronized Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(attributes));
    }

    public Editor edit() {
        return new Editor();
    }

    private void apply(String newContactKey, Map<String, String> newAttributes) {
        final Registration registration;
        final List<RegistrationEventListener> targets;
        synchronized (this) {
            if (newContactKey != null) {
                contactKey = newContactKey;
            }
            attributes.putAll(newAttributes);
            registration = new Registration(deviceId, push.getPushToken(), contactKey, attributes,
                    Collections.<String>emptySet(), Locale.getDefault().toString());
            targets = new ArrayList<>(listeners);
        }
        main.post(() -> {
            for (RegistrationEventListener l : targets) {
                l.onRegistrationReceived(registration);
            }
        });
    }

    public class Editor {
        private String newContactKey;
        private final Map<String, String> newAttributes = new HashMap<>();

        public Editor setContactKey(String contactKey) {
            newContactKey = contactKey;
            return this;
        }

        public Editor setAttribute(String key, String value) {
            newAttributes.put(key, value);
            return this;
        }

        public boolean commit() {
            apply(newContactKey, newAttributes);
            return true;
        }
    }
}
