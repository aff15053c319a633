package jp.co.draratro.swish.analytics

object UserPropertiesManager {

    @JvmStatic
    fun set(propertie: UserPropertie) {

        val name = when (propertie) {
            is UserPropertie.LoginStatus -> "login_status"
            is UserPropertie.DeviceId -> "device_id"
        }

        val value = when (propertie) {
            is UserPropertie.LoginStatus -> if (propertie.isLogin) "1" else "0"
            is UserPropertie.DeviceId -> propertie.id
        }

        // Throws if TrackingHelper.firebaseAnalytics is not yet assigned.
        TrackingHelper.firebaseAnalytics.setUserProperty(name, value)
    }
}
