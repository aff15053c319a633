package jp.co.bradavio.AIBeaconSDK;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import io.reactivex.functions.Predicate;

/**
 * Two-role adapter. As a Predicate it passes a campaign to the stream manager's filter. As an
 * error callback it ignores the error and always calls transferRegisterService.
 */
public final class AIBeaconManager$$ExternalSyntheticLambda0 implements Predicate, AICallbacks$WithError {
    public final Object f$0;

    public AIBeaconManager$$ExternalSyntheticLambda0(Object obj) {
        this.f$0 = obj;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        return InAppMessageStreamManager.$r8$lambda$1hp46ZWb32o85pPgdMKCz4JR2_4((InAppMessageStreamManager) this.f$0, (CampaignProto$ThickContent) obj);
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithError
    public final void call(Error error) {
        ((AIBeaconManager) this.f$0).transferRegisterService();
    }
}
