/*
 * Fetches the Google Play advertising ID off the main thread and passes it, lowercased, to a
 * string callback. doInBackground runs on a worker thread and returns an empty string when Play
 * services are unavailable or fail, or when no info comes back. onPostExecute then runs on the
 * main thread and hands that result to the completion if one was given. The Context to query must
 * be the first argument to execute.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

final class AdvertisingIdTask extends AsyncTask<Context, Void, String> {

    private final AICallbacks.WithString completion;

    AdvertisingIdTask(final AICallbacks.WithString completion) {
        this.completion = completion;
    }

    @Override
    public String doInBackground(Context... params) {
        String advertisingId = "";
        AdvertisingIdClient.Info info = null;
        try {
            // params[0] is the Context. The lookup blocks, which is why it runs in doInBackground
            // rather than on the main thread.
            info = AdvertisingIdClient.getAdvertisingIdInfo(params[0]);

        } catch (final IOException e) {
            e.getMessage();
            AIUtils.DebugLog();
            e.printStackTrace();
            return advertisingId;

        } catch (final GooglePlayServicesNotAvailableException e) {
            e.getMessage();
            AIUtils.DebugLog();
            e.printStackTrace();
            return advertisingId;

        } catch (final GooglePlayServicesRepairableException e) {
            e.getMessage();
            AIUtils.DebugLog();
            e.printStackTrace();
            return advertisingId;
        }

        if (info == null) {
            AIUtils.DebugLog();
            return advertisingId;
        }

        // The limit-ad-tracking setting is read but does not change the returned ID.
        info.isLimitAdTrackingEnabled();
        AIUtils.DebugLog();

        advertisingId = info.getId();
        AIUtils.DebugLog();

        // Android12(API 31)以降でゼロのIDが返された場合は空文字を返す
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && advertisingId.equals("00000000-0000-0000-0000-000000000000")) {
            return "";
        }

        return advertisingId;
    }

    @Override
    public void onPostExecute(String advertisingId) {
        // Lowercasing gives the callback a uniform case. The empty string from failure paths
        // passes through unchanged.
        advertisingId = advertisingId.toLowerCase();
        AIUtils.DebugLog();

        if (completion != null) {
            completion.call(advertisingId);
        }
    }
}
