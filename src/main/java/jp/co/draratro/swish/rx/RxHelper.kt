/*
 * Bridges RxJava sources to the app's ApiCallback and to its schedulers. The with overloads wrap a
 * source so that its work is subscribed on rxService.io() and its signals arrive on
 * rxService.mainThread(). A Single of a Retrofit Response built that way goes to response, which
 * subscribes and turns each outcome into one success or error call: an HTTP status, or -1 with a
 * message when there is none. The returned observer is the caller's handle for disposing the
 * request.
 */
package jp.co.draratro.swish.rx

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.AuthFailedException
import jp.co.draratro.swish.network.ForbiddenException
import jp.co.draratro.swish.network.MaintenenceException
import retrofit2.Response
import java.net.UnknownHostException
import java.util.concurrent.Callable

/**
 * {@link Observer} co-extension for callback objects.
 *
 * @param callback Non-null callback interface.
 **/
infix fun <T : Any> SingleSubscribeOn<Response<T>>.response(callback: ApiCallback<in T>): ConsumerSingleObserver<Response<T>> {
    // The first lambda gets every HTTP reply, non-2xx included; the second only sees exceptions
    // raised instead of a response.
    val observer = ConsumerSingleObserver<Response<T>>(
            { response ->
                val raw = response.raw()
                // An empty 2xx body (a Void reply such as 204) reaches the callback as null.
                @Suppress("UNCHECKED_CAST")
                if (raw.isSuccessful) (callback as ApiCallback<T?>).success(response.body())
                else {
                    val code = raw.code
                    // For 302 the error body text is passed on, or an empty string if there is
                    // none; any other failure status, such as 404, sends the status line's reason
                    // text.
                    if (code == 302) callback.error(code, response.errorBody()?.string() ?: "")
                    else callback.error(code, raw.message)
                }
            },
            { throwable ->
                when (throwable){
                    is MaintenenceException -> {
                        // When apiEnable is true it reports as a plain 503; otherwise -1 with a
                        // fixed please-wait message for the user.
                        if (throwable.apiEnable) callback.error(503, "")
                        else callback.error(-1, "ただいま通信中です。しばらく待ってから操作してください。")
                    }
                    is AuthFailedException -> callback.error(401, "")
                    is ForbiddenException -> callback.error(403, "")
                    is UnknownHostException -> callback.error(-1, "データの読み込みに失敗しました。ネットワーク環境の良い場所で再度お試しください。")
                    else -> callback.error(-1, throwable.message ?: "")
                }
            }
    )
    // Subscribing here starts the request at once; the returned observer lets the caller dispose
    // it, which stops the callbacks.
    subscribe(observer)
    return observer
}

infix fun <T : Any> Single<T>.with(rxService: RxService): SingleSubscribeOn<T> {
    // observeOn sits inside subscribeOn, so subscription and the source's work run on io while
    // results move to the main thread.
    return SingleSubscribeOn(SingleObserveOn(this, rxService.mainThread()),
            rxService.io())
}

fun <T : Any> Flowable<T>.with(rxService: RxService): FlowableSubscribeOn<T> {
    // The true flag passes downstream requests straight upstream instead of rescheduling them onto
    // io.
    return FlowableSubscribeOn(observeOn(rxService.mainThread()),
            rxService.io(), true)
}

fun <T : Any> Maybe<T>.with(rxService: RxService): MaybeSubscribeOn<T> {
    return MaybeSubscribeOn(MaybeObserveOn(this, rxService.mainThread()),
            rxService.io())
}

/**
 * Accepts only an andThen chain of Completables, not any Completable.
 */
fun CompletableAndThenCompletable.with(rxService: RxService): CompletableSubscribeOn {
    return CompletableSubscribeOn(CompletableObserveOn(this, rxService.mainThread()),
            rxService.io())
}

/** The two-argument form of [response]. */
@JvmName("responseOf")
fun <T : Any> response(single: SingleSubscribeOn<Response<T>>, callback: ApiCallback<in T>) = single.response(callback)

/** [response] for a caller that only needs the body of a success. */
fun <T : Any> SingleSubscribeOn<Response<T>>.response(onSuccess: (T) -> Unit) = response(object : ApiCallback<T> {
    override fun success(data: T) = onSuccess(data)
    // Failures are dropped; callers that need them pass a full ApiCallback.
    override fun error(code: Int, message: String) {}
})

/** Runs the callable on io and delivers its result on the main thread. */
fun <T : Any> RxService.with(callable: Callable<T>): SingleSubscribeOn<T> = Single.fromCallable(callable).with(this)
