/*
 * When the Marketing Cloud SDK is ready, sets the contact key to uid and the FirstName attribute
 * to deviceId, and commits both in one edit.
 */
package jp.co.draratro.swish.helper

import com.salesforce.marketingcloud.MarketingCloudSdk

class ContactKeyListener(private var deviceId: String, private var uid: String) : MarketingCloudSdk.WhenReadyListener {

    override fun ready(sdk: MarketingCloudSdk) {
        sdk.registrationManager.contactKey
        val registrationManager = sdk.registrationManager
        registrationManager.edit().setContactKey(uid).setAttribute("FirstName", deviceId).commit()
    }

}
