/*
 * Invoking this starts the PR contents call for one page through the presenter's rx. It sends the
 * result to PrContentsCallback and returns the Disposable.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class PrContentsRequest(
  private val homePresenter: HomePresenter,
  private val page: Int,
  private val recommendationPrCategoryIds: String,
  private val registeredProducts: String?
) : () -> Disposable {
  override fun invoke(): Disposable {
    return response(
        homePresenter.api.contentsForPrContents(page, recommendationPrCategoryIds, registeredProducts ?: "") with homePresenter.rx,
        PrContentsCallback(homePresenter))
  }
}
