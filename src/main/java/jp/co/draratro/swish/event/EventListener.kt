/*
 * Callback that EventCenter invokes with an event's payload and name.
 */
package jp.co.draratro.swish.event

interface EventListener {
    fun onEvent(payload: Any?, key: String)
}
