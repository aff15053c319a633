/*
 * Adapts a function to an RxJava Consumer, delegating each item to
 * TrackingParameterRequest.acceptSecond.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.functions.Consumer

class TrackingParameterSecondConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
  override fun accept(t: Any?) {
    TrackingParameterRequest.acceptSecond(t, function)
  }
}
