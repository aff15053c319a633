/*
 * Immutable holder for one FCM registration token string, which is null when no token could be
 * obtained.
 */
package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.Nullable;

public final class AIFCMToken {
    public final String value;

    public AIFCMToken(@Nullable String value) {
        this.value = value;
    }
}
