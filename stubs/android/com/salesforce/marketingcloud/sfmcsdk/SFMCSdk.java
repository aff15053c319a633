// Stand-in for the Marketing Cloud SDK's module host (com.salesforce.marketingcloud.sfmcsdk.SFMCSdk), written
// from BaseApp.onCreate: configure() starts the push module (the MarketingCloudSdk stand-in) and reports its
// status to the callback.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SFMCSdk {

    private SFMCSdk() {
    }

    public static void configure(Context context, SFMCSdkModuleConfig config,
                                 Function1<? super InitializationStatus, Unit> listener) {
        MarketingCloudConfig push = config.getPushModuleConfig();
        InitializationStatus status;
        if (push == null) {
            status = InitializationStatus.failed(new IllegalStateException("no push module configured"));
        } else {
            status = MarketingCloudSdk.init(context, push, null);
        }
        if (listener != null) {
            listener.invoke(status);
        }
    }
}
