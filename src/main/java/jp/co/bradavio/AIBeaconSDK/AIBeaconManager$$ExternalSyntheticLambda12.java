package jp.co.bradavio.AIBeaconSDK;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.functions.Function;

/**
 * Two-role adapter. As a Function it passes an impression list and an installation id to the
 * stream manager. As a Callable it reports a region entry to the listener.
 */
public final class AIBeaconManager$$ExternalSyntheticLambda12 implements Function, AICallbacks$Callable {
    public final Object f$0;
    public final Object f$1;

    public AIBeaconManager$$ExternalSyntheticLambda12(Object obj, Object obj2) {
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return InAppMessageStreamManager.$r8$lambda$VxyUxgR76CW5pjlBPvp43BItTTQ((InAppMessageStreamManager) this.f$0, (CampaignImpressionList) this.f$1, (InstallationIdResult) obj);
    }

    /**
     * listener is not checked here, so it must be non-null when call() runs.
     */
    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        ((AIBeaconManager) this.f$0).listener.didEnterRegionOfAiBeacon((AIContactInfo) this.f$1);
    }
}
