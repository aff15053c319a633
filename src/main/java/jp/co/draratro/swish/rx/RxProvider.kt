package jp.co.draratro.swish.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.schedulers.HandlerScheduler
import io.reactivex.schedulers.Schedulers

class RxProvider : RxService {
    override fun io(): Scheduler = Schedulers.io()
    /**
     * Cast fails with ClassCastException if mainThread() ever returns another Scheduler type.
     */
    override fun mainThread(): HandlerScheduler = AndroidSchedulers.mainThread() as HandlerScheduler
}
