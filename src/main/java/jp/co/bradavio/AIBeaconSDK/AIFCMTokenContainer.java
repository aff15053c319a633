/*
 * Mutable slot that AIFCMTokenCallable fills; token stays null until call has run.
 */
package jp.co.bradavio.AIBeaconSDK;

public final class AIFCMTokenContainer {

    public AIFCMToken token = null;


    public AIFCMTokenContainer() {
    }
}
