package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.Nullable;

// 主にエラー返却
public interface AICallbacks$WithError {
    /**
     * The error may be null, so callers must check it before use.
     */
    void call(@Nullable Error error);
}
