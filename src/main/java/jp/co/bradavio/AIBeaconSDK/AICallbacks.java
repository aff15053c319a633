package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The callback and result holder types that the SDK passes between its tasks.
 */
public final class AICallbacks {
    /**
     * A callback that takes no arguments, for example a completion that runs once.
     */
    public interface Callable {
        void call();
    }

    /**
     * Mutable holder for an Error; null means no error has been set.
     */
    public static final class ResultContainer {
        public Error error = null;
    }

    /**
     * Receives one AIAPIResponse; its nullability is not declared.
     */
    public interface WithAPIResponse {
        void call(AIAPIResponse response);
    }

    // 主にエラー返却
    public interface WithError {
        /**
         * The error may be null, so callers must check it before use.
         */
        void call(@Nullable Error error);
    }

    public interface WithHashMapError {
        /**
         * hashMap may be null; error has no nullability annotation.
         */
        void call(@Nullable HashMap<String, Object> hashMap, Error error);
    }

    // 主にレスポンスデータ
    public interface WithString {
        /**
         * Receives a single string; its nullability is not declared.
         */
        void call(String s);
    }
}
