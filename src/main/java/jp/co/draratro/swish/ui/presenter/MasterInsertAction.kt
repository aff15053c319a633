/*
 * An RxJava Action that inserts only the Master elements of list through presenter.dao and
 * silently drops items of any other type.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.functions.Action
import jp.co.draratro.swish.model.products.Master

class MasterInsertAction(
    private val presenter: HomePresenter,
    private val list: List<Any>
) : Action {
    @Throws(Exception::class)
    override fun run() { presenter.dao.insertAll(list.filterIsInstance<Master>()) }
}
