/*
 * Posts tracking parameters to the view. It pairs the received master's productId, as a string,
 * with the open form name of the product fixed at construction.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product

internal class TrackingParameterSuccessLambda(
  private val homePresenter: HomePresenter,
  private val product: Product
) : (Master) -> Unit {
  override fun invoke(master: Master) {
    homePresenter.view.postTrackingParameter(master.productId.toString(), product.openFormName)
  }
}
