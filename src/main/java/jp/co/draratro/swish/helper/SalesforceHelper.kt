package jp.co.draratro.swish.helper

import com.salesforce.marketingcloud.MarketingCloudSdk
import jp.co.draratro.swish.util.SharedPreferenceProvider

/**
 * Keeps the Marketing Cloud contact key in step with the app's identity: the encrypted CCID of a
 * signed-in user, else the device id. The device id is always the FirstName attribute.
 */
object SalesforceHelper {

    /** After device registration: the device id becomes contact key and FirstName if none is set. */
    fun requestSdk(pref: SharedPreferenceProvider) {
        MarketingCloudSdk.requestSdk(SalesforceHelperSdkRequest(pref))
    }

    /** uid becomes the contact key and deviceId the FirstName attribute. */
    fun registerContactKey(deviceId: String, uid: String) {
        MarketingCloudSdk.requestSdk(ContactKeyListener(deviceId, uid))
    }

    /** On sign-out the device id becomes the contact key again. */
    fun logout(pref: SharedPreferenceProvider) {
        MarketingCloudSdk.requestSdk(SalesforceLogoutListener(pref))
    }

    /**
     * After the device registered again: the stored encrypted CCID, or the device id when there is
     * none, becomes the contact key.
     */
    fun sfmcLogin(pref: SharedPreferenceProvider) {
        val deviceId = pref.get("", "KEY_DEVICE_ID") as String
        val encCcid = pref.get("", "KEY_ENC_CCID") as String
        registerContactKey(deviceId, encCcid.ifEmpty { deviceId })
    }
}

/** The request of [SalesforceHelper.requestSdk]; its body is [FirstNameFallbackListener]. */
typealias SalesforceHelperSdkRequest = FirstNameFallbackListener
