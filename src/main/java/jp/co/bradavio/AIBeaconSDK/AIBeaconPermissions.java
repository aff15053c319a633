/*
 * Builds the list of Android runtime permissions the beacon SDK needs, checks which are granted,
 * and asks the user for the missing ones. get picks the list by type and by the running API level,
 * and reads the shared manager for the app context and the push-notification setting.
 * requestPermission narrows get(0) down to permissions not yet granted and, given an Activity,
 * passes them to requestPermissions with request code 0. checkRequiredPermissions applies a looser
 * test than get(0): either location permission is enough, plus BLUETOOTH_SCAN from Android 12.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AIBeaconPermissions {
    /**
     * Returns without asking for a null context, when nothing is left to ask, or when the context
     * is not an Activity. Any result is delivered to that Activity with request code 0.
     */
    public static void requestPermission(Context context) {
        if (context == null) {
            return;
        }

        String[] permissions = get(0);
        AIUtils.DebugLog(String.join(",", permissions));
        // Activity で使う場合、permission の再リクエストが出来るのか簡易チェック
        Activity activity = null;
        try {
            // A context that is not an Activity, such as an application context, throws
            // ClassCastException here. The exception is caught and logged, activity stays null,
            // and the rationale filter below is skipped.
            activity = (Activity) context;
        } catch (Exception e) {
            AIUtils.DebugLog(e.getMessage());
        }
        if (activity != null) {
            List<String> retryPermissions = new ArrayList<>();
            for (String my_Permission : permissions) {
                // shouldShowRequestPermissionRationale is true for a permission the user denied
                // once without choosing not to be asked again, and such permissions are dropped;
                // permissions that were never asked, are already granted or were permanently
                // denied stay in the list.
                if (!activity.shouldShowRequestPermissionRationale(my_Permission)) {
                    retryPermissions.add(my_Permission);
                }
            }
            permissions = retryPermissions.toArray(new String[0]);
        }
        AIUtils.DebugLog(String.join(",", permissions));
        AIUtils.DebugLog(String.valueOf(permissions.length));

        List<String> result = new ArrayList<>();
        for (String my_Permission : permissions) {
            // Keeps only permissions that checkPermission reports as missing; for example, on
            // Android 12 with fine location granted, COARSE, FINE and BLUETOOTH_SCAN become COARSE
            // and BLUETOOTH_SCAN.
            if (!AIUtils.checkPermission(context, my_Permission)) {
                result.add(my_Permission);
            }
        }

        String[] unGrantedPermission = result.toArray(new String[0]);
        AIUtils.DebugLog(String.valueOf(unGrantedPermission.length));
        AIUtils.DebugLog(String.join(",", unGrantedPermission));
        if (unGrantedPermission.length <= 0) {
            return;
        }

        String message = "[DEBUG] call requestPermission";
        AIUtils.DebugLog(message);
        message = "context= " + context;
        AIUtils.DebugLog(message);
        message = "my_Permissions= " + Arrays.toString(unGrantedPermission);
        AIUtils.DebugLog(message);
        AIUtils.DebugLog(message);
        AIUtils.DebugLog();
        AIUtils.DebugLog();
        AIUtils.DebugLog();
        AIUtils.DebugLog();

        if (unGrantedPermission.length <= 0) {
            message = "[DEBUG] No permissions are not filled";
            AIUtils.DebugLog(message);
            return;
        }
        try {
            activity = Activity.class.cast(context);
        } catch (ClassCastException ignored) {}
        message = "[DEBUG] activity= " + activity;
        AIUtils.DebugLog(message);
        // Only an Activity can show the permission dialog, so a plain Context ends here without a
        // request.
        if (activity == null) {
            return;
        }

        message = "[DEBUG] requestPermission() permission=" + Arrays.toString(unGrantedPermission);
        AIUtils.DebugLog(message);

        // for androidx
        do {
            // The do-while(false) body runs once: break falls through to the support-library path
            // when the AndroidX class is absent, and return ends the method after the AndroidX
            // request.
            String className = "androidx.core.app.ActivityCompat";
            if (!AIUtils.existsClass(className)) {
                break;
            }
            message = "[DEBUG] use AndroidX requestPermissions()";
            AIUtils.DebugLog(message);
            int requestCode = 0;
            ActivityCompat.requestPermissions(activity, unGrantedPermission, requestCode);
            return;
        } while (false);

        // for android.support (呼び出しはリフレクション経由)
        message = "[DEBUG] use support library requestPermissions()";
        AIUtils.DebugLog(message);
        try {
            // Reflection avoids a compile-time link to the support library; the static method is
            // invoked with a null receiver, and any failure, such as the class not existing, is
            // only logged.
            Class.forName("android.support.v4.app.ActivityCompat")
                    .getMethod("requestPermissions", Activity.class, String[].class, int.class)
                    .invoke(null, activity, unGrantedPermission, 0);
        } catch (Exception e) {
            message = "Exception: ".concat(e.getClass().getName());
            AIUtils.DebugLog(message);
            AIUtils.DebugLog(e.getMessage());
        }
    }

    /**
     * SDKの動作に必要な権限リストを返す
     * @param permissionType 0: SDK の動作に必要な権限、1: ACCESS_FINE_LOCATION のみ、それ以外: 空
     */
    public static String[] get(int permissionType) {
        // Sample results for type 0: Android 10 gives COARSE, FINE, BACKGROUND; Android 12 gives
        // COARSE, FINE, BLUETOOTH_SCAN; Android 13 with targetSdk 33 and push enabled gives
        // COARSE, FINE, BLUETOOTH_SCAN, POST_NOTIFICATIONS.
        switch (permissionType) {
            case 0:
                List<String> permissions = new ArrayList<String>() {
                    {
                        add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                };
                // Background location is added only on API 29 exactly, not on later versions.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // Each addition copies the list into a new anonymous ArrayList subclass whose
                    // initializer appends one entry, so the base entries keep their order.
                    permissions = new ArrayList<String>(permissions) {
                        {
                            add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        }
                    };
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions = new ArrayList<String>(permissions) {
                        {
                            add(Manifest.permission.BLUETOOTH_SCAN);
                        }
                    };
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // With no context from the manager, POST_NOTIFICATIONS is never added.
                    Context context = AIBeaconManager.getContext();
                    if (context != null) {
                        try {
                            ApplicationInfo applicationInfo = context
                                    .getPackageManager()
                                    .getApplicationInfo(context.getPackageName(), AIBeaconPermissionsApiModel.applicationInfoFlags());
                            boolean pushNotificationEnabled = AIBeaconManager.sharedInstance().isPushNotificationEnabled;
                            if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && pushNotificationEnabled) {
                                permissions = new ArrayList<String>(permissions) {
                                    {
                                        add(Manifest.permission.POST_NOTIFICATIONS);
                                    }
                                };
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // If the lookup fails, the list is returned without
                            // POST_NOTIFICATIONS.
                            AIUtils.DebugLog(e.getMessage());
                        }
                    }
                }
                return permissions.toArray(new String[0]);
            case 1:
                return new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            default:
                return new String[]{};
        }
    }

    /**
     * permissions がすべての必要権限を満たしているかのチェック
     * @param permissionType get() に渡すのと同じ種別、それ以外の値は常に true
     */
    public static boolean checkRequiredPermissions(Context context, int permissionType) {
        // Starts true; each failed check sets it false, and for type 0 also logs a warning.
        boolean isGranted = true;
        switch (permissionType) {
            case 0:
                int androidAPILevel = Build.VERSION.SDK_INT;
                // ACCESS_COARSE_LOCATION が許可されていなくても
                // ACCESS_FINE_LOCATION が許可されていれば良い
                boolean hasCoarseLocation = AIUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean hasFineLocation = AIUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                // Fails only when both location permissions are missing; background location and
                // POST_NOTIFICATIONS from get(0) are not checked.
                if (hasCoarseLocation == false
                        && hasFineLocation == false) {
                    AIUtils.DebugLogWarning("'ACCESS_COARSE_LOCATION' and 'ACCESS_FINE_LOCATION' required permissions not granted.");
                    isGranted = false;
                }
                // Android 12(S) 以上では BLUETOOTH_SCAN も必要
                if (androidAPILevel >= Build.VERSION_CODES.S) {
                    boolean hasBluetoothScan = AIUtils.checkPermission(context, Manifest.permission.BLUETOOTH_SCAN);
                    if (hasBluetoothScan == false) {
                        AIUtils.DebugLogWarning("'BLUETOOTH_SCAN' required permissions not granted.");
                        isGranted = false;
                    }
                }
                break;
            case 1:
                String[] permissions = get(permissionType);
                AIUtils.DebugLog("[DEBUG] checkRequiredPermissions");
                if (permissions == null || permissions.length == 0) {
                    isGranted = false;
                    break;
                }
                // For type 1 this tests only ACCESS_FINE_LOCATION and stops at the first missing
                // permission.
                for (String permission : permissions) {
                    if (!AIUtils.checkPermission(context, permission)) {
                        isGranted = false;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return isGranted;
    }
}
