/*
 * Ends a purchase-information update for the register presenter: it logs the outcome, hides
 * progress, and reports success or the error to the view.
 */
package jp.co.draratro.swish.ui.presenter

import android.util.Log
import jp.co.draratro.swish.model.PurchaseInformation
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.network.ApiCallback

class UpdateInformationCallback(private val presenter: PurchaseInformationRegisterPresenter, private val purchaseInformation: PurchaseInformation) : ApiCallback<Any?> {

    override fun success(data: Any?) {
        val response = data as UpdatePurchaseInformationResponse?

        Log.d("TEST#updateInformation", "updateInformation#success")
        presenter.view.progressUpdate(false)
        val view = presenter.view
        purchaseInformation.pop_status
        // The status comes from the information that was sent, not from the server reply, which is
        // not used.
        view.updateSuccess(purchaseInformation.pop_status)
    }

    override fun error(code: Int, message: String) {
        Log.d("TEST#updateInformation", "updateInformation#error")
        presenter.view.progressUpdate(false)
        presenter.view.showError(code, message)
    }

}
