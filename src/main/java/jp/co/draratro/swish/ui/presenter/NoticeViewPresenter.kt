/*
 * Loads one notice by id from the DAO, then passes it to the view; any error is ignored.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.NoticeViewContract

class NoticeViewPresenter(val rx: RxService, val dao: NoticeDao):
        BasePresenter<NoticeViewContract.View>() {

    fun getNotice(id: Long) = launch {
        dao.select(id)
                .with(rx)
                .subscribe({ view.showNotice(it!!) }, {})
    }

}
