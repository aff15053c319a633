/*
 * Fetches an FCM token for the given sender id through FirebaseInstanceId and stores it in the
 * shared container. After call returns, container.token is always set. Its value is null when
 * senderId is null or the request throws IOException. getToken blocks until the token service
 * answers.
 */
package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public final class AIFCMTokenCallable implements AICallbacks.Callable {

    public final AIFCMTokenContainer container;
    public final String senderId;

    public AIFCMTokenCallable(@NonNull AIFCMTokenContainer container, @Nullable String senderId) {
        this.container = container;

        this.senderId = senderId;
    }

    @Override
    public final void call() {

        AIFCMToken token;

        if (this.senderId == null) {
            token = new AIFCMToken(null);

            new Error("senderId is null");

        } else {
            String tokenValue = null;
            {

                try {
                    FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();

                    // "FCM" is the scope argument of getToken.
                    tokenValue = instanceId.getToken(this.senderId, "FCM");
                } catch (IOException e) {
                   e.getMessage();
                }

            }

            token = new AIFCMToken(tokenValue);
        }

        container.token = token;
    }

}
