/*
 * Ends an image upload for the register presenter: it logs the outcome, hides progress, and passes
 * the picked image's uri to the view on success or the error on failure.
 */
package jp.co.draratro.swish.ui.presenter

import android.net.Uri
import android.util.Log
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.network.ApiCallback

class UpdateImagesCallback(private val presenter: PurchaseInformationRegisterPresenter, private val uri: Uri) : ApiCallback<Any?> {

    override fun success(data: Any?) {
        val response = data as UpdatePurchaseInformationResponse?

        Log.d("TEST#updateInformation", "updateImagePurchaseInformation#success#")
        presenter.view.progressUpdate(false)
        // uri is Uri.EMPTY when updateImages was called without one.
        presenter.view.imageUpdateSuccess(uri)

    }

    override fun error(code: Int, message: String) {
        Log.d("TEST#updateInformation", "updateImagePurchaseInformation#error#")
        presenter.view.progressUpdate(false)
        presenter.view.showError(code, message)
    }

}
