package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.Nullable;

/**
 * The value may be null when no token was obtained.
 */
public final class AIFCMHelper$Token {
    public final String value;

    public AIFCMHelper$Token(@Nullable String value) {
        this.value = value;
    }
}
