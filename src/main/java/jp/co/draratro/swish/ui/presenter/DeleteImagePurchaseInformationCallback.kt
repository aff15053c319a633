/*
 * Ends a photo deletion for the register presenter: it always hides progress first, then reports
 * the deleted image type or the error.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.network.ApiCallback

class DeleteImagePurchaseInformationCallback(private val presenter: PurchaseInformationRegisterPresenter, private val type: Int) : ApiCallback<Any?> {

    override fun success(data: Any?) {
        val response = data as UpdatePurchaseInformationResponse?

        presenter.view.progressUpdate(false)
        // type is the imageType given to deleteImagePurchaseInformation, passed back unchanged.
        presenter.view.deleteSuccess(type)
    }

    override fun error(code: Int, message: String) {
        presenter.view.progressUpdate(false)
        presenter.view.showError(code, message)
    }

}
