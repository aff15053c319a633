// Stand-in for one Firebase Remote Config value (com.google.firebase.remoteconfig.FirebaseRemoteConfigValue),
// written from ConfigHelper.loadConfigSave, which reads each value of getAll() with asString().
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean();
}
