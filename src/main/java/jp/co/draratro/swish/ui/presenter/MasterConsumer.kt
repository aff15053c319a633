/*
 * Adapts a Kotlin function into an RxJava error Consumer, forwarding each Throwable to it.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.functions.Consumer

class MasterConsumer(
    private val function: (Throwable) -> Unit
) : Consumer<Throwable> {
    override fun accept(error: Throwable) = function(error)
}
