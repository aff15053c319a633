// Stand-in for a Marketing Cloud device registration (com.salesforce.marketingcloud.registration.Registration),
// written from BaseApp.onRegistrationReceived, which logs its fields.
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds only six registration fields, while the SDK's Registration also carries device, app and
 * SDK details such as platform and app version.
 */
public class Registration {

    private final String deviceId;
    private final String systemToken;
    private final String contactKey;
    private final Map<String, String> attributes;
    private final Set<String> tags;
    private final String locale;

    public Registration(String deviceId, String systemToken, String contactKey, Map<String, String> attributes,
                        Set<String> tags, String locale) {
        this.deviceId = deviceId;
        this.systemToken = systemToken;
        this.contactKey = contactKey;
        this.attributes = Collections.unmodifiableMap(new HashMap<>(attributes));
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        this.locale = locale;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSystemToken() {
        return systemToken;
    }

    public String getContactKey() {
        return contactKey;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getLocale() {
        return locale;
    }
}
