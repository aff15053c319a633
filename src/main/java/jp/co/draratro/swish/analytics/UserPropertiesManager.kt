/*
 * Maps each UserProperty case to a Firebase user-property name and string value, then sends the
 * pair through the shared instance in TrackingHelper.
 */
package jp.co.draratro.swish.analytics

object UserPropertiesManager {

    @JvmStatic
    fun set(property: UserProperty) {

        val name = when (property) {
            is UserProperty.LoginStatus -> "login_status"
            is UserProperty.DeviceId -> "device_id"
        }

        // For example, LoginStatus with isLogin true sends login_status = "1".
        val value = when (property) {
            is UserProperty.LoginStatus -> if (property.isLogin) "1" else "0"
            is UserProperty.DeviceId -> property.id
        }

        // Throws if TrackingHelper.firebaseAnalytics has not been assigned yet.
        TrackingHelper.firebaseAnalytics.setUserProperty(name, value)
    }
}
