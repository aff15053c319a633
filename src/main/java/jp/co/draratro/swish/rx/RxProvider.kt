/*
 * Supplies RxService with RxJava's shared io pool for background work and Android's main-looper
 * scheduler for delivery.
 */
package jp.co.draratro.swish.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxProvider : RxService {
    override fun io(): Scheduler = Schedulers.io()
    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
