/*
 * Drives the purchase-information register screen: each method shows the progress indicator,
 * launches one API call and leaves the reply to a callback that hides progress and hands the
 * result or error to the view. The model lookup, OCR log and detail load use inline callbacks.
 * Updates, image uploads and image deletions use UpdateInformationCallback, UpdateImagesCallback
 * and DeleteImagePurchaseInformationCallback, which reach the view through this presenter's view
 * property.
 */
package jp.co.draratro.swish.ui.presenter

import android.net.Uri
import jp.co.draratro.swish.model.ImagePurchaseInformation
import jp.co.draratro.swish.model.OCRLog
import jp.co.draratro.swish.model.OCRLogResponse
import jp.co.draratro.swish.model.PurchaseInformation
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.PurchaseInformationRegisterContract

/**
 *
 * Process purchase information data, according to purchase information register contracts
 *
 */
class PurchaseInformationRegisterPresenter(val api: ApiService, val rx: RxService) : BasePresenter<PurchaseInformationRegisterContract.View>() {

    /**
     * get Zeus json data through api
     * @param formName model name to look up
     */
    fun getZeusModelInfo(formName: String?) {
        view.progressUpdate(true)
        launch {
            // A null form name is sent as an empty string.
            response(api.getZeusModelInfo(formName ?: "") with rx, object : ApiCallback<Any?> {

                override fun success(data: Any?) {
                    var response: ZeusModelInfoResponse? = data as ZeusModelInfoResponse?
                    view.progressUpdate(false)
                    // The response may be null and is passed to the view as it is.
                    view.onZeusResponse(response)
                }

                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    view.showError(code, message)
                }

            })
        }
    }

    /**
     * send OCR data to server through api
     * @param body this param will be sent to server
     */
    fun postOCRLog(body: OCRLog?) {
        // A null body returns before progress is shown, so no call is made.
        body ?: return
        view.progressUpdate(true)
        launch {
            response(api.postOCRLog(body) with rx, object : ApiCallback<Any?> {

                override fun success(data: Any?) {
                    val response = data as OCRLogResponse?
                    view.progressUpdate(false)
                    view.onOCRLogResponse()
                }

                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    // Failure ends the same way as success and shows no error; the view only
                    // learns that the log call has finished.
                    view.onOCRLogResponse()
                }

            })
        }
    }

    /** Loads the purchase information of popId into the view. */
    fun getDetail(popId: String?) {
        view.progressUpdate(true)
        launch {
            response(api.getPurchaseDetail(popId) with rx, object : ApiCallback<Any?> {
                override fun success(data: Any?) {
                    // A null reply hides progress without loading any data.
                    view.progressUpdate(false)
                    (data as UpdatePurchaseInformationResponse?)?.let { view.loadData(it) }
                }

                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    view.showError(code, message)
                }
            })
        }
    }

    fun updateInformation(popId: String?, information: PurchaseInformation) {
        view.progressUpdate(true)
        // The callback keeps the information that was sent so it can report its pop_status on
        // success.
        launch { response(api.updatePurchaseInformation(popId, information) with rx, UpdateInformationCallback(this, information)) }
    }

    /** Uploads one photo; uri names the picked image for the view. */
    fun updateImages(popId: String?, information: ImagePurchaseInformation, uri: Uri = Uri.EMPTY) {
        view.progressUpdate(true)
        // uri is not sent to the server; UpdateImagesCallback hands it back to the view on
        // success.
        launch { response(api.updateImagePurchaseInformation(popId, information) with rx, UpdateImagesCallback(this, uri)) }
    }

    /** Deletes the stored photo of imageType (1 warranty, 2 receipt, 3 box). */
    fun deleteImagePurchaseInformation(imageType: Int, popId: String?) {
        view.progressUpdate(true)
        launch {
            // Deletion reuses the image update call, sending the type with two empty strings and 1
            // as the last field.
            response(api.updateImagePurchaseInformation(popId, ImagePurchaseInformation(imageType, "", "", 1)) with rx,
                DeleteImagePurchaseInformationCallback(this, imageType))
        }
    }
}
