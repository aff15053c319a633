package jp.co.bradavio.AIBeaconSDK;

// 主にレスポンスデータ
public interface AICallbacks$WithString {
    /**
     * Receives a single string; its nullability is not declared.
     */
    void call(String s);
}
