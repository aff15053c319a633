/*
 * Builds, on invoke, a subscription to the presenter's DAO lookup by the product's openFormName;
 * results go to the tracking-parameter success and error lambdas, and the Disposable returns to
 * the caller.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable

import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.rx.with

internal class HomePresenterGetTrackingParameter(
        private val presenter: HomePresenter,
        private val product: Product
) : () -> Disposable {
    override fun invoke() = presenter.dao.selectByModel(product.openFormName).with(presenter.rx).subscribe(
            TrackingParameterSuccessLambda(presenter, product),
            TrackingParameterErrorLambda(presenter)
    )
}
