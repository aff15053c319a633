/*
 * Wraps a nested enum of trackable event types that has one constant.
 */
package jp.co.draratro.swish.analytics

class TrackableEvent {
    enum class TrackableEventType {
        OS_LOCATION_CLECKED,
    }
}
