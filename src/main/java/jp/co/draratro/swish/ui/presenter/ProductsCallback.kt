/*
 * Chains the next load step: a products response keeps progress on and launches
 * HomePresenterGetUsefulInfoContents. Errors stop progress and show the error.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.network.ApiCallback

internal class ProductsCallback(
  val homePresenter: HomePresenter
) : ApiCallback<Any?> {
  override fun success(body: Any?) {
    (body as List<*>?).let {
      homePresenter.view.progressUpdate(true)
      // Since let is not a safe call here, a null body still reaches this line and is passed on as
      // null.
      homePresenter.launch(HomePresenterGetUsefulInfoContents(homePresenter, it as List<Product>?))
    }
  }

  override fun error(errorCode: Int, description: String) {
    homePresenter.view.run {
      progressUpdate(false)
      showError(errorCode, description)
    }
  }
}
