package jp.co.bradavio.AIBeaconSDK;

import android.content.SharedPreferences;

/**
 * Completion handler for the active-user-info request. Only a success updates the last-request
 * time, so a failure keeps the previous stamp. Error details are otherwise dropped.
 */
public final class ActiveUserPingCompletion implements AICallbacks.WithError {
    public final SharedPreferences f$0;
    public final long f$1;

    public ActiveUserPingCompletion(SharedPreferences sharedPreferences, long j) {
        this.f$0 = sharedPreferences;
        this.f$1 = j;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithError
    public final void call(Error error) {
        if (error == null) {
            SharedPreferences sharedPreferences = this.f$0;
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong("ActiveUserInfoSendApiLastRequestTime", this.f$1).commit();
            }
        } else {
            error.getLocalizedMessage();
        }
    }
}
