/*
 * Relays the result of the barcode photo upload back to the manual entry screen: both branches
 * hide the progress indicator first, then call onOCRResult, passing the parsed
 * OCRProductBarcodeResponse on success or null on error.
 */
package jp.co.draratro.swish.ui.presenter

import android.util.Log
import jp.co.draratro.swish.model.OCRProductBarcodeResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.ui.contract.ProductRegisterManualContract

class ProductBarcodeImageUploadCallback(val presenter: ProductRegisterManualPresenter) :
	ApiCallback<Any?> {
	/**
	 * The error code and message are dropped, so the view only sees that no OCR result arrived.
	 */
	override fun error(errorCode: Int, errorMessage: String) {
		Log.d("TEST#postProductBarcode", "postProductBarcode#error")
		(presenter.view as ProductRegisterManualContract.View).progressUpdate(false)
		(presenter.view as ProductRegisterManualContract.View).onOCRResult(null)
	}
	
	override fun success(result: Any?) {
		val result = result as OCRProductBarcodeResponse
		Log.d("TEST#postProductBarcode", "postProductBarcode#success")
		(presenter.view as ProductRegisterManualContract.View).progressUpdate(false)
		(presenter.view as ProductRegisterManualContract.View).onOCRResult(result)
	}
}
