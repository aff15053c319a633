// Stand-in for the Marketing Cloud SDK's module configuration (com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig),
// written from BaseApp.onCreate, which builds it with `SFMCSdkModuleConfig.build { pushModuleConfig = ... }`.
// Kotlin, because the builder block has a receiver.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudConfig

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {

    class Builder {
        var pushModuleConfig: MarketingCloudConfig? = null

        fun build(): SFMCSdkModuleConfig = SFMCSdkModuleConfig(pushModuleConfig)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): SFMCSdkModuleConfig = Builder().apply(block).build()
    }
}
