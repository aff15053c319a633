/*
 * Holds one process-wide FirebaseAnalytics instance, which must be assigned before any read.
 */
package jp.co.draratro.swish.analytics

import com.google.firebase.analytics.FirebaseAnalytics

object TrackingHelper {

    /**
     * As a lateinit property, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
}
