/*
 * Completion for an active-user request. On success it saves the request time given to the
 * constructor in shared preferences under "ActiveUserInfoSendApiLastRequestTime"; on error nothing
 * is written.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.SharedPreferences;

public final class ActiveUserPingCompletion implements AICallbacks.WithError {
    public final SharedPreferences sharedPreferences;
    public final long requestTime;

    public ActiveUserPingCompletion(SharedPreferences sharedPreferences, long j) {
        this.sharedPreferences = sharedPreferences;
        this.requestTime = j;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithError
    public final void call(Error error) {
        if (error == null) {
            SharedPreferences sharedPreferences = this.sharedPreferences;
            if (sharedPreferences != null) {
                // commit() writes synchronously on the thread that runs this callback.
                sharedPreferences.edit().putLong("ActiveUserInfoSendApiLastRequestTime", this.requestTime).commit();
            }
        } else {
            error.getLocalizedMessage();
        }
    }
}
