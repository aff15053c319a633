package jp.co.draratro.swish.helper

import com.salesforce.marketingcloud.MarketingCloudSdk
import jp.co.draratro.swish.util.SharedPreferenceProvider

/**
 * Signs the user out of Marketing Cloud: the stored device id becomes contact key and FirstName.
 */
class SalesforceLogoutListener(private val pref: SharedPreferenceProvider) : MarketingCloudSdk.WhenReadyListener {

    override fun ready(sdk: MarketingCloudSdk) {
        val deviceId = pref.get("", "KEY_DEVICE_ID") as String
        ContactKeyListener(deviceId, deviceId).ready(sdk)
    }
}
