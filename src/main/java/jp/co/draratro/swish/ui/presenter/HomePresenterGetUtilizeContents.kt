/*
 * Requests utilize contents for the given category ids and registered products with the fixed type
 * "useful"; page and registeredProducts are also handed to the callback for the follow-up PR
 * request.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable

import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class HomePresenterGetUtilizeContents(
        private val presenter: HomePresenter,
        private val recommendationUtilizeContentCategoryIds: String,
        private val registeredProducts: String,
        private val page: Int
) : () -> Disposable {
    override fun invoke() = presenter.api.contentsForUtilizeContents(
            recommendationUtilizeContentCategoryIds,
            registeredProducts,
            "useful"
    ).with(presenter.rx).response(HomePresenterGetUtilizeContentsCallback(presenter, page, registeredProducts))
}
