/*
 * Callbacks for the purchase-information register screen: loaded data, OCR receipt and log
 * results, image upload, Zeus model info, update and delete outcomes, and errors.
 */
package jp.co.draratro.swish.ui.contract

import android.net.Uri
import jp.co.draratro.swish.model.OCRReceiptResponse
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse

interface PurchaseInformationRegisterContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun loadData(response: UpdatePurchaseInformationResponse)
        /**
         * The response is nullable, so implementers must handle a missing OCR result.
         */
        fun onOCRResponse(response: OCRReceiptResponse?)
        fun onOCRLogResponse()
        fun imageUpdateSuccess(url: Uri)
        fun onZeusResponse(response: ZeusModelInfoResponse?)

        /**
         * updateSuccess and deleteSuccess each carry an Int, a status or a type, for the
         * implementer to branch on.
         */
        fun updateSuccess(status: Int)
        fun deleteSuccess(type: Int)
        fun showError(errorCode: Int, callbackUrl: String?)
    }
}
