/*
 * Holds push settings: optional PushAString and FirebaseApp, the Platform, and fixed appName and
 * host strings.
 */
package com.draratro.prc.sdk.push

import com.google.firebase.FirebaseApp
import com.draratro.prc.sdk.common.Platform

internal class PushNotificationConfig(
        val pushAString: PushAString?,
        val platform: Platform,
        val firebaseApp: FirebaseApp?
) {
    val appName = "YOUR_APP_ID"
    val host: String = "push-service.example"
}
