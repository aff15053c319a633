package jp.co.bradavio.AIBeaconSDK;

/**
 * Error callback: it ignores the error and always calls transferRegisterService. (The R8-merged
 * Predicate role for Firebase In-App Messaging's stream manager is dropped.)
 */
public final class TransferRegisterCompletion implements AICallbacks.WithError {
    public final Object manager;

    public TransferRegisterCompletion(Object obj) {
        this.manager = obj;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithError
    public final void call(Error error) {
        ((AIBeaconManager) this.manager).transferRegisterService();
    }
}
