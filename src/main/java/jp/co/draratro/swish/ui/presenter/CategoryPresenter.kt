/*
 * Loads the category list from the API and drives the view's progress indicator around it.
 * getCategories shows progress before subscribing, and both callback paths hide it again before
 * showing categories or an error. The view is touched immediately, so attach must come first;
 * detach cancels the request.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.Categories
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.CategoryContract

class CategoryPresenter constructor(val api: ApiService, val rx: RxService) :
    BasePresenter<CategoryContract.View>() {

    fun getCategories() {
        view.progressUpdate(true)
        launch {
            response(api.getCategories() with rx, object : ApiCallback<Any?> {
                // Data is expected to be Categories or null; null only hides progress and shows
                // nothing.
                override fun success(data: Any?) {
                    view.progressUpdate(false)
                    (data as Categories?)?.let { view.showCategory(it.categories) }
                }

                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    view.showError(code, message)
                }
            })
        }
    }
}
