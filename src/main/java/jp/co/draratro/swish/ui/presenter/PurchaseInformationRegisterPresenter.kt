package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.OCRLog
import jp.co.draratro.swish.model.OCRLogResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.network.ApiCallback<Any?>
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
            // The view receives the response even when it is null, so onZeusResponse must accept
            // null.
            response(api.getZeusModelInfo(formName) with rx, object : ApiCallback<Any?> {

                override fun success(data: Any?) {
                    var response: ZeusModelInfoResponse? = data as ZeusModelInfoResponse?
                    view.progressUpdate(false)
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
        view.progressUpdate(true)
        launch {
            // The progress spinner is cleared on both paths before the view is notified.
            response(api.postOCRLog(body) with rx, object : ApiCallback<Any?> {

                // The response body is not inspected. Success and failure both end in
                // onOCRLogResponse, so the screen moves on whether or not the log was accepted.
                override fun success(data: Any?) {
                    val response = data as OCRLogResponse?
                    view.progressUpdate(false)
                    view.onOCRLogResponse()
                }

                // The error code and message are dropped here; the view learns nothing about the
                // failure.
                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    view.onOCRLogResponse()
                }

            })
        }
    }
}
