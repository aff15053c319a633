/*
 * Groups session-level network helpers. It provides a timed switch that turns API use off and back
 * on, a logout that clears cookies and stored login keys, and writers that store device
 * credentials. The stored values go to the shared preferences reached through BaseApp's presenter.
 */
package jp.co.draratro.swish.helper

import android.webkit.CookieManager
import com.salesforce.marketingcloud.MarketingCloudSdk
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.analytics.UserProperty
import jp.co.draratro.swish.analytics.UserPropertiesManager
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.model.Token
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NetworkHelper {
    @JvmField
    var API_ENABLE = true

    /**
     * Turns API_ENABLE off and launches a coroutine that turns it back on after 60 000 ms. Calls
     * made while it is already off do not restart the timer.
     */
    fun disableApi() {
        if (API_ENABLE) {
            API_ENABLE = false
            GlobalScope.launch {
                delay(60 * 1000)
                API_ENABLE = true
            }
        }
    }

    /**
     * Clears all cookies, blanks the stored login keys, notifies listeners, then registers the
     * device ID as both contact key and FirstName.
     */
    fun logout() {
        var sp = BaseApp.getInstance().presenter.sharedPref
        var cookieManager = CookieManager.getInstance()
        cookieManager?.setAcceptCookie(true)
        cookieManager?.removeSessionCookies(null)
        cookieManager?.removeAllCookies(null)
        cookieManager?.flush()
        sp?.setValue("", "KEY_HASH_CCID")
        sp?.setValue("", "KEY_USER_NAME")
        sp?.setValue("", "KEY_ENC_CCID")
        sp?.setValue("", "KEY_CUSTOMER_STATUS")
        // Posted once every login key is cleared, so main-thread listeners see a signed-out user.
        EventCenter.postEvent(null, "#login_status_change")
        // Re-reads the preferences, and the KEY_DEVICE_ID value read next must be a String for the
        // cast to succeed.
        sp = BaseApp.getInstance().presenter.sharedPref
        val deviceId = sp.get("", "KEY_DEVICE_ID") as String
        MarketingCloudSdk.requestSdk(ContactKeyListener(deviceId, deviceId))
        UserPropertiesManager.set(UserProperty.LoginStatus(false))
    }

    /**
     * Fields are force-unwrapped in order, so a null refreshToken throws after deviceId and
     * deviceToken are already stored.
     */
    fun saveDeviceInfo(token: Token) {
        var sp = BaseApp.getInstance().presenter.sharedPref
        sp.setValue(token.deviceId!!, "KEY_DEVICE_ID")
        sp.setValue(token.deviceToken!!, "KEY_DEVICE_TOKEN")
        sp.setValue(token.refreshToken!!, "KEY_REFRESH_TOKEN")
        UserPropertiesManager.set(UserProperty.DeviceId(token.deviceId))
    }

    fun saveIsUpdatedXsAndroidId(b: Boolean) {
        var sp = BaseApp.getInstance().presenter.sharedPref
        sp.setValue(b, "KEY_IS_UPDATED_XSANDROID_ID")
    }
}
