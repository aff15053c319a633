/*
 * A deferred call that requests the master list through presenter.rx, passes the result to
 * MasterCallback and returns the resulting Disposable.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class MasterRequest(private val presenter: HomePresenter) :
    () -> Disposable {
    override fun invoke(): Disposable =
        (presenter.api.master()
                with presenter.rx) response MasterCallback(presenter)
}
