/*
 * Callback pair for reacting to upward and downward scrolling.
 */
package jp.co.draratro.swish.event

interface ScrollEventListener {
    fun scrollUp()
    fun scrollDown()
}
