/*
 * Runs the DAO's updateReadAll inside Flowable.fromCallable, so it executes only on subscription,
 * and hands the chain to launch with both handlers empty.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.Flowable
import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with

class NoticeListPresenter(val rx: RxService, val dao: NoticeDao): BasePresenter<Any>() {

    fun updateReadAll() = launch {
        Flowable.fromCallable { dao.updateReadAll() }
                .with(rx)
                .subscribe({}, {})
    }

}
