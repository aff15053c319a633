/*
 * Supplies the zero ApplicationInfoFlags that AIBeaconPermissions.get passes to getApplicationInfo
 * on Android 13 and later.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Android 13 以降の getApplicationInfo() に渡すフラグ
 */
final class AIBeaconPermissionsApiModel {
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0);
    }
}
