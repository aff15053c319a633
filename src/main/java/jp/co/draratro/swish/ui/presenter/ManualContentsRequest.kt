/*
 * A deferred call that, when invoked, requests contents by recommendationManualContentId, sending
 * an empty string when it is null. It routes the result to ManualContentsCallback with the same
 * page and registeredProducts.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class ManualContentsRequest(
    private val presenter: HomePresenter,
    private val recommendationManualContentId: String?,
    private val page: Int,
    private val registeredProducts: String?
) : () -> Disposable {
    override fun invoke(): Disposable =
        (presenter.api.contentsById(recommendationManualContentId ?: "")
            with presenter.rx) response ManualContentsCallback(
            presenter, page, registeredProducts
        )
}
