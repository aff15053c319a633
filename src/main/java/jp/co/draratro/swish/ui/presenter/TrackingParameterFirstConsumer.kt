/*
 * Adapts a function to an RxJava Consumer, delegating each item to
 * TrackingParameterRequest.acceptFirst.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.functions.Consumer

class TrackingParameterFirstConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
  override fun accept(t: Any?) {
    TrackingParameterRequest.acceptFirst(t, function)
  }
}
