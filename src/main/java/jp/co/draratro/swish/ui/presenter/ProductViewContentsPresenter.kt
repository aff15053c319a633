/*
 * Loads one page of content items for a product model and passes them to the view. The request is
 * filtered by the content category IDs held in the app's shared preferences. A token from an
 * invalid response is stored back into those preferences.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.ProductViewContentsContract

class ProductViewContentsPresenter(private val api: ApiService, private val rx: RxService) : BasePresenter<ProductViewContentsContract.View>() {
	fun getContents(page: Int, modelName: String) {
		// Only page 1 turns the indicator on, but later pages still call progressUpdate(false)
		// when they finish.
		if (page == 1) {
			view.progressUpdate(true)
		}
		
		launch {
			// The category IDs are sent as one comma-joined string, so IDs 3 and 7 become "3,7".
			api.contentsByProduct(page, modelName, ConfigHelper.getProductUtilizeContentCategoryIds(BaseApp.getInstance().presenter.sharedPref).joinToString(",")).with(rx).response(object : ApiCallback<Any?> {
				override fun success(result: Any?) {
					view.progressUpdate(false)
					val contents = result as Contents?
					if (contents != null && !contents.valid) {
						// Save token
						BaseApp.getInstance().presenter.sharedPref.setValue(contents.token, "KEY_CONTENT_TOKEN")
					}
					// A null response or null contents list skips showContents, so the view
					// changes only by hiding the indicator.
					contents?.contents?.let { view.showContents(it) }
				}
				
				override fun error(errorCode: Int, errorMessage: String) {
					view.progressUpdate(false)
					view.showError(errorCode, errorMessage)
				}
			})
		}
	}
}
