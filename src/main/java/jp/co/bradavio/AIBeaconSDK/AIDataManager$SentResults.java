package jp.co.bradavio.AIBeaconSDK;

/**
 * Outcome of one batch. The code stays Error until it is set.
 */
public final class AIDataManager$SentResults {
    public AIDatabaseManager.SentResultCode code = AIDatabaseManager.SentResultCode.Error;
    public Error error = null;
}
