package jp.co.draratro.swish.ui.presenter

import android.net.Uri
import android.net.UrlQuerySanitizer
import jp.co.draratro.swish.model.ScanHistoryResponse
import jp.co.draratro.swish.model.ScannedProductDelete
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.network.ConfigApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.QRCodeScanContract

/**
 * call api to get information from server according to what user scans
 */
class QRCodeScanPresenter(val api: ApiService, val configAPI: ConfigApiService, val rx: RxService) : BasePresenter<QRCodeScanContract.View>() {

    fun getScanHistory() {
        launch {
            response(api.getScanHistory() with rx, object : ApiCallback<Any?> {
                override fun success(data: Any?) {
                    (data as ScanHistoryResponse?)?.let { view.showHistory(it.products.toMutableList()) }
                }

                override fun error(code: Int, message: String) {
                    view.showError(code, message)
                }
            })
        }
    }

    /** Deletes the history entries of a product; the view then drops the row at position. */
    fun delete(productCd: String?, position: Int) {
        launch { response(api.deleteScanHistory(ScannedProductDelete(productCd)) with rx, DeleteHistoryCallback(this, position)) }
    }

    /** Reads the product page a shelf-tag QR names (eplate/<product>?s_tc=…) and adds the scan to the history. */
    fun getProductInformation(url: String) {
        val sanitizer = UrlQuerySanitizer(url)
        launch {
            response(api.getProductInformation(url) with rx,
                GetProductInformationCallback(sanitizer, Uri.parse(url).lastPathSegment ?: "", url, this))
        }
    }
}
