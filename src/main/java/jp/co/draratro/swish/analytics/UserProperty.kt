package jp.co.draratro.swish.analytics

/**
 * A Firebase Analytics user property that UserPropertiesManager sets.
 */
sealed class UserProperty {
    class LoginStatus(val isLogin: Boolean) : UserProperty()
    class DeviceId(val id: String) : UserProperty()
}
