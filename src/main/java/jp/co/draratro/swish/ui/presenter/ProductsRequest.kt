/*
 * Invoking this starts the products call through the presenter's rx, sends the result to
 * ProductsCallback and returns the Disposable.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class ProductsRequest(
  private val homePresenter: HomePresenter
) : () -> Disposable {
  override fun invoke(): Disposable {
    return response(
        homePresenter.api.products() with homePresenter.rx,
        ProductsCallback(homePresenter))
  }
}
