/*
 * Static helpers shared across the SDK. They coerce loosely typed values from maps, JSON and
 * strings into primitives with a fallback default, open the SDK's plain and encrypted preference
 * stores, check permissions through whichever ActivityCompat library is present, gzip payloads,
 * run callbacks synchronously on the main thread and turn org.json trees into Java lists and maps.
 * The converters build on one another: getDoubleFromMap reads through getFromMap and parses
 * strings with stringToBoxedDouble, while objectToInt, objectToLong and stringToInt parse through
 * the matching stringToBoxed helpers. jsonToList and jsonToMap call each other to handle nesting.
 * Parse and lookup failures are caught and become defaults rather than exceptions.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AIUtils {

    public static void DebugLog() {
        // デバッグ用フラグを参照するだけで、ログは出力しない
        getBuildConfigBoolean("DEBUG_AIUtils");
    }

    // Like DebugLog(): reads the debug flag only; the message is not written.
    public static void DebugLog(Object message) {
        DebugLog();
    }

    // Warnings reach the log only in debug mode.
    public static void DebugLogWarning(String message) {
        // The gate is the manager's isDebugEnabled field, not the BuildConfig flag that DebugLog()
        // reads.
        if (AIBeaconManager.sharedInstance().isDebugEnabled) {
            AILogger.w(0, "[DEBUG] " + message);
        }
    }

    // BuildConfig のフィールドをリフレクションで参照する（値は使用しない）
    public static void getBuildConfigBoolean(String fieldName) {
        try {
            // If BuildConfig has no field with this name, NoSuchFieldException is thrown. Both it
            // and access failures are swallowed, so the method returns quietly either way.
            Field field = BuildConfig.class.getDeclaredField(fieldName);
            // setAccessible allows a non-public field to be read, and getBoolean(null) reads it as
            // a static field.
            field.setAccessible(true);
            field.getBoolean(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {}
    }

    // 指定されたクラス名のクラスが存在するかどうかを判定する。
    public static boolean existsClass(String className) {
        DebugLog();
        DebugLog();
        boolean exists = false;

        try {
            // A missing class is reported as false instead of propagating ClassNotFoundException.
            Class<?> classObj = Class.forName(className);
            classObj.toString();
            DebugLog();

            exists = true;
        } catch (final ClassNotFoundException ignore) {
            ignore.getMessage();
            DebugLog();
        }

        return exists;
    }

    // Objectをboolean型に変換する。
    public static boolean objectToBoolean(final Object value, final boolean defaultValue) {
        // 型をチェックして異なる場合はnullとする。
        final Boolean value_ = (value instanceof Boolean) ? (Boolean)value : null;

        // Only a real Boolean is used: the String "true" yields defaultValue.
        if (value_ != null) return value_;
        return defaultValue;
    }

    public static long doubleToLong(double value) {
        // longValue truncates toward zero, so 2.9 gives 2, -2.9 gives -2 and NaN gives 0.
        return new Double(value).longValue();
    }

    public static double getDoubleFromMap(Map<String, ?> map, String key, double defaultValue) {
        // getFromMap returns defaultValue for a null map or an absent key. A key stored with null
        // comes back as null, matches no branch below and also ends at defaultValue.
        Object value = getFromMap(key, map, defaultValue);
        if (value instanceof Integer) {
            return ((Integer)value).doubleValue();
        } else if (value instanceof Long) {
            return ((Long) value).doubleValue();
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        } else if (value instanceof Double) {
            return (Double)value;
        } else if (value instanceof String) {
            Double double_ = stringToBoxedDouble((String)value);
            if (double_ != null) {
                return double_;
            }
        }
        return defaultValue;
    }

    // Objectをintとして返す
    public static int objectToInt(int defaultValue,Object object) {
        // An Integer is used as is and a String is parsed. Any other type, such as Long 42L or a
        // Double, gives null and therefore defaultValue, while "42" gives 42.
        final Integer int_ = (object instanceof Integer)
                ? (Integer)object
                : (object instanceof String ? stringToBoxedInt((String)object) : null);

        return int_ == null ? defaultValue : int_;
    }

    @Nullable
    public static Integer stringToBoxedInt(@Nullable String string) {
        Integer int_;

        try {
            // Null input yields null without parsing. "12x", or a number beyond the int range,
            // throws NumberFormatException and also yields null.
            int_ = string != null ? Integer.parseInt(string) : null;
        } catch (final NumberFormatException ignore) {
            int_ = null;

            ignore.getMessage();
            DebugLog();
        }

        return int_ != null ? int_ : null;
    }

    // Objectをnon nullのStringとして返す
    @NonNull
    public static String objectToNonNullString(Object object) {
        String string = objectToString(object, "");
        return string != null ? string : "";
    }

    public static SharedPreferences getSharedPreference(Context context) {
        if (context == null) {
            DebugLog();
            return null;
        }
        // Private store named AIBeaconSDK. A null context returns null instead, so callers must
        // check the result.
        return context.getSharedPreferences("AIBeaconSDK", Context.MODE_PRIVATE);
    }

    public static EncryptedSharedPreferences getEncryptedSharedPreference(Context context) {
        if (context == null) {
            DebugLog();
            return null;
        }

        EncryptedSharedPreferences ret = null;
        try {
            // MasterKeys.getOrCreate creates the AES-256-GCM key in the Android keystore on first
            // use and returns its alias on later calls.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            // Preference keys are encrypted with AES256-SIV and values with AES256-GCM, in a file
            // separate from the plain AIBeaconSDK store.
            ret = (EncryptedSharedPreferences) EncryptedSharedPreferences.create("AIBeaconSDK.secure", masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch ( GeneralSecurityException e) {
            e.getMessage();
            DebugLog();
        } catch ( IOException e) {
            e.getMessage();
            DebugLog();
        }
        // A keystore or file failure is swallowed and gives null, the same result as a null
        // context.
        return ret;
    }

    public static String getMetaInfo(final int level) {
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // 4 is a fixed offset past the frames of the stack-trace call and this helper. Each step
        // of level reports one frame further up the call chain.
        final int index = 4 + level;

        String className = "[Unknown]";
        String methodName = "[Unknown]";
        int lineNumber = 0;

        if (stackTraceElements.length > index) {
            final StackTraceElement stackTraceElement = stackTraceElements[index];

            final String classNameFull = stackTraceElement.getClassName();
            // Keeps only the simple class name: "a.b.AIUtils" splits on dots into three parts and
            // gives "AIUtils".
            final String classNames[] = classNameFull.split("\\.");
            if (classNames.length > 0) {
                className = classNames[classNames.length - 1];
            }

            methodName = stackTraceElement.getMethodName();
            lineNumber = stackTraceElement.getLineNumber();
        }

        // Produces text such as "AIUtils#objectToInt:118". A negative line number, as for native
        // or unknown frames, is shown as 0.
        return className + "#" + methodName + ":" + (lineNumber > 0 ? lineNumber : 0);
    }

    @Nullable
    public static String objectToString(final Object value, @Nullable final String defaultValue) {
        // 型をチェックして異なる場合はnullとする。
        final String value_ = (value instanceof String) ? (String)value : null;

        return value_ != null ? value_ : defaultValue;
    }

    // 指定された Map から key で指定された id のオブジェクトを取得して返す。
    public static Object getFromMap(String key, Map map, Object defaultValue) {
        DebugLog();
        Objects.toString(defaultValue);
        DebugLog();

        if (map == null) {
            DebugLog();
            return defaultValue;
        }

        Object ret = null;
        try {
            // get can throw for maps that reject the key type or a null key. Any such exception
            // falls back to defaultValue.
            ret = map.get(key);
        } catch (Exception e) {
            "Exception: ".concat(e.getClass().getName());
            DebugLog();
            e.getMessage();
            DebugLog();
            return defaultValue;
        }
        // containsKey is checked after get, so a key mapped to null returns null while an absent
        // key returns defaultValue.
        if (!map.containsKey(key)) {
            DebugLog();
            return defaultValue;
        }
        Objects.toString(ret);
        DebugLog();
        return ret;
    }

    public static HashMap objectToHashMap(Object object, HashMap defaultValue) {
        // 型をチェックして異なる場合はnullとする。
        HashMap value_ = (object instanceof HashMap) ? (HashMap) object : null;
        // Only HashMap instances pass; any other Map type gives defaultValue.
        if (value_ == null) {
            return defaultValue;
        }
        return value_;
    }

    // Objectをlongに変換して返す。
    public static long objectToLong(final Object value) {
        final Long value_
                = (value instanceof Long)
                ? (Long)value
                : ((value instanceof String) ? stringToBoxedLong((String) value): null);

        // Only Long or a parsable String counts. Integer 5, other types and bad text all give 0.
        return value_ == null ? 0 : value_;
    }

    public static String getAppName(Context context, String appName) {

        String name = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            // The label comes from this package's ApplicationInfo, and appName is used only if
            // that lookup fails. context must be non-null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            name = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch(PackageManager.NameNotFoundException e) {
            e.getMessage();
            DebugLog();
            name = appName;
        }

        DebugLog();
        return name;
    }

    // Stringをlongに変換して返す。
    @Nullable
    private static Long stringToBoxedLong(String string) {
        Long long_;

        try {
            // Null input yields null, and text that is not a valid long yields null through the
            // catch.
            long_ = string != null ? Long.parseLong(string)  : null;
        } catch (final NumberFormatException ignore) {
            long_ = null;

            ignore.getMessage();
            DebugLog();
        }

        return long_;
    }

    public static boolean checkPermission(Context context, String permission) {
        DebugLog();

        Objects.toString(context);
        DebugLog();
        DebugLog();

        boolean checked = false;
        // With AndroidX present, ContextCompat is called directly. Otherwise the support-library
        // ActivityCompat is reached by reflection.
        if (existsClass("androidx.core.app.ActivityCompat")) {
            DebugLog();

            int ret = ContextCompat.checkSelfPermission(context, permission);
            checked = (ret == PackageManager.PERMISSION_GRANTED);

        } else {
            DebugLog();

            try {
                Class<?> compatActivityCls = Class.forName("android.support.v4.app.ActivityCompat");
                Method getContextMethod
                        = compatActivityCls.getMethod("checkSelfPermission", new Class[]{Context.class, String.class});
                // The boxed Integer from invoke is unboxed by the cast. Any reflection failure,
                // such as a missing class or method, is caught and reports false.
                int result
                        = (int)getContextMethod.invoke(null, new Object[]{context, permission});
                checked = (result == PackageManager.PERMISSION_GRANTED);

            } catch (final Exception e) {
                "Exception: ".concat(e.getClass().getName());
                DebugLog();
                e.getMessage();
                DebugLog();
                DebugLog();
                return checked;
            }
        }
        DebugLog();

        return checked;
    }

    // unix timeを取得する
    public static long getUnixTime() {
        // System.currentTimeMillis() は、精度1/1000秒で返されるので 1/1000 するとミリ秒以下が切り捨てられる
        return System.currentTimeMillis() / 1000L;
    }

    // gzip 圧縮する
    @NonNull
    public static byte[] compressGzip(byte[] buffer) {
        // 16 KiB is only the starting capacity; the stream grows as needed.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(16 * 1024);
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(baos);
            gos.write(buffer);
            // finish writes the gzip trailer, so toByteArray returns a complete stream before
            // close runs in finally.
            gos.finish();
            return baos.toByteArray();

        } catch (final IOException e) {
            AILogger.e(1, "IOException: " + "message = " + e.getMessage());

            e.printStackTrace();

        } finally {
            if (gos != null) {

                try {
                    gos.close();

                } catch (final IOException e) {
                    AILogger.e(1, "IOException: " + "message = " + e.getMessage());

                    e.printStackTrace();
                }
            }
        }

        // Reached only after an IOException, returning whatever bytes were written so far, which
        // may be none.
        return baos.toByteArray();
    }

    // 処理をメインスレッドで行う
    public static void performOnMainThread(final AICallbacks.Callable callable) {
        // On the main thread the callable runs inline, because posting and then waiting would
        // block the very thread that has to run it.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            callable.call();

        } else {
            // With zero permits, acquire blocks the caller until the posted runnable releases
            // after callable.call() returns, which makes the call synchronous.
            final Semaphore semaphore = new Semaphore(0);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callable.call();
                    semaphore.release();
                }
            });

            try {
                // If the caller is interrupted, it returns early while the callable may still be
                // pending or running on the main thread.
                semaphore.acquire();
            } catch (final InterruptedException ignore) {
                // 例外が発生しても無視する
            }
        }
    }
    
    // JSONArray を ArrayList に変換
    public static ArrayList<Object> jsonToList(JSONArray json) throws JSONException {
        ArrayList<Object> list = new ArrayList<Object>();
        for(int i=0; i < json.length(); i++){
            Object value = json.get(i);
            // JSONObject.NULL becomes Java null. Nested arrays and objects are converted
            // recursively, so the result holds only lists, maps and plain values.
            if (value == JSONObject.NULL) {
                value = null;
            }
            if (value instanceof JSONArray) {
                value = jsonToList((JSONArray)value);
            }
            else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject)value);
            }
            list.add(value);
        }
        return list;
    }
    // JSONオブジェクトからHashMap<String,Object>へ変換
    public static HashMap jsonToMap(JSONObject object) throws JSONException {
        HashMap<String,Object> map = new HashMap<String,Object>();
        // The NULL sentinel yields an empty map instead of failing on keys().
        if(object != JSONObject.NULL){
            Iterator<String> keysItr = object.keys();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = object.get(key);
                if (value == JSONObject.NULL) {
                    value = null;
                }
                if (value instanceof JSONArray) {
                    value = jsonToList((JSONArray)value);
                }
                else if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject)value);
                }
                map.put(key, value);
            }
        }
        return map;
    }

public static int colorByRgba(float r, float g, float b, float a) {
        // Components are expected in 0..1 and are truncated, not rounded or clamped: 0.5 gives 127
        // and 1.0 gives 255. Color.argb takes alpha first.
        int r_ = (int) (r * 255.0f);
        int g_ = (int) (g * 255.0f);
        int b_ = (int) (b * 255.0f);
        int a_ = (int) (a * 255.0f);

        return Color.argb(a_, r_, g_, b_);
    }

    public static String int2twoDigitHex(int value) {
        char[] c = new char[2];
        // Only the low 8 bits matter: 171 gives "AB", 5 gives "05", and 0x1AB also gives "AB".
        c[0] = Character.forDigit((value >> 4)&0xF, 16);
        c[1] = Character.forDigit(value&0xF, 16);
        // forDigit returns lowercase letters, so the result is uppercased.
        return new String(c).toUpperCase();
    };

    public static boolean isEmpty(String str){
        // Whitespace-only text counts as empty, so "  " returns true.
        return str == null || str.trim().length() == 0;
    }

    public static void putToBundle(final Object object, final String name, final Bundle bundle) {
        // Null is skipped. Only String and Integer are stored, and any other type leaves the
        // bundle unchanged.
        if (object == null) {
            Objects.toString(object);
            DebugLog();
            return;
        }
        object.toString();
        DebugLog();

        if (object instanceof String) {
            bundle.putString(name, object.toString());
            return;
        }
        if (object instanceof Integer) {
            bundle.putInt(name, (int)object);
            return;
        }
    }

    public static Double stringToBoxedDouble(String str) {
        Double double_;
        try {
            // parseDouble accepts forms such as " 1.5 ", "1e3" and "NaN". Null or bad text gives
            // null.
            double_ = str != null ? Double.parseDouble(str) : null;

        } catch (final NumberFormatException ignore) {
            double_ = null;
            ignore.getMessage();
            DebugLog();
        }
        return double_ != null ? double_ : null;
    }

    public static int stringToInt(String str) {
        Integer int_ = stringToBoxedInt(str);
        // Null and unparsable input become 0: "7" gives 7, while "7.0" gives 0.
        return int_ == null ? 0 : int_;
    }

};
