package jp.co.draratro.swish.helper

import com.salesforce.marketingcloud.MarketingCloudSdk
import jp.co.draratro.swish.util.SharedPreferenceProvider

/**
 * Registers the device ID as contact key and first name when no first name is set yet.
 */
class FirstNameFallbackListener(private var target: Any) : MarketingCloudSdk.WhenReadyListener {

    override fun ready(sdk: MarketingCloudSdk) {
        // target must be a SharedPreferenceProvider, or this throws ClassCastException.
        val pref = target as SharedPreferenceProvider
        val registrationManager = sdk.registrationManager
        val attributes = registrationManager.attributes
        val firstName = if (attributes.containsKey("FirstName")) attributes["FirstName"] else null
        // A missing or empty first name counts as unset. An existing one leaves the contact key
        // unchanged.
        if (firstName == null || firstName.length == 0) {
            val deviceId = pref.get("", "KEY_DEVICE_ID") as String
            registrationManager.edit().setContactKey(deviceId).setAttribute("FirstName", deviceId).commit()
        }
    }
}
