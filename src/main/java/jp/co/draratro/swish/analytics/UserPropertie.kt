package jp.co.draratro.swish.analytics

/**
 * A Firebase Analytics user property that UserPropertiesManager sets.
 */
sealed class UserPropertie {
    class LoginStatus(val isLogin: Boolean) : UserPropertie()
    class DeviceId(val id: String) : UserPropertie()
}
