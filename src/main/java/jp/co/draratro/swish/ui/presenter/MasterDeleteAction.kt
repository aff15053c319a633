/*
 * An RxJava Action that, when run, deletes all rows through presenter.dao.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.functions.Action

class MasterDeleteAction(
    private val presenter: HomePresenter
) : Action {
    @Throws(Exception::class)
    override fun run() { presenter.dao.deleteAll() }
}
