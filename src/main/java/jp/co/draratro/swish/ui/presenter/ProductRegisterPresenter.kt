/*
 * Registers a product by posting its ID and optional purchase shop type code, then reports the
 * outcome to the view. The progress indicator is shown before the request and hidden in both
 * callback branches.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.products.ProductReg
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.ProductRegisterContract

class ProductRegisterPresenter(private val api: ApiService, private val rx: RxService) : BasePresenter<ProductRegisterContract.View>() {
	fun register(productId: String, purchaseShopTypeCode: String?) {
		view.progressUpdate(true)
		launch {
			api.productsAdd(ProductReg(productId, purchaseShopTypeCode, "")).with(rx).response(object : ApiCallback<Any?> {
				override fun success(result: Any?) {
					val product = result as Product?
					view.progressUpdate(false)
					// The view gets back the ID it sent with the management code from the
					// response; a null body or null code becomes an empty string, so registered is
					// still called.
					view.registered(productId, product?.ownProductMgtCd ?: "")
				}
				
				override fun error(errorCode: Int, errorMessage: String) {
					view.progressUpdate(false)
					// The server's error code and message go to the view unchanged.
					view.showError(errorCode, errorMessage)
				}
			})
		}
	}
}
