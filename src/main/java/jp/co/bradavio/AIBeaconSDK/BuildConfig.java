package jp.co.bradavio.AIBeaconSDK;

public final class BuildConfig {
}
