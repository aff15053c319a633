package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.Nullable;

import java.util.HashMap;

public interface AICallbacks$WithHashMapError {
    /**
     * hashMap may be null; error has no nullability annotation.
     */
    void call(@Nullable HashMap<String, Object> hashMap, Error error);
}
