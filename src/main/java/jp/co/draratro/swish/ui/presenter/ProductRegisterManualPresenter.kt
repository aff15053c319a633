/*
 * Backs the manual product entry screen with two lookups: a local master record lookup by POS
 * number and a server OCR of a barcode photo. Their results reach the view through onMaster and
 * onOCRResult.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.rxkotlin.subscribeBy
import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.ProductRegisterManualContract

class ProductRegisterManualPresenter(
        private val dao: MasterDao,
        private val api: ApiService,
        private val rx: RxService
) : BasePresenter<ProductRegisterManualContract.View>() {
	fun getMasterByPosNo(posNo: String) {
		launch {
			// A failed query is reported to the view as null rather than as an error.
			dao.selectByJancode(posNo).with(rx).subscribeBy(onSuccess = {
				view.onMaster(it)
			}, onError = {
				view.onMaster(null)
			})
		}
	}

	/** Sends the label photo to OCR; the code found comes back through onOCRResult. */
	fun uploadProductBarcodeImage(imageBase64: String?) {
		// The indicator is turned on here and turned off by ProductBarcodeImageUploadCallback in
		// both its success and error branches.
		view.progressUpdate(true)
		launch { api.postProductBarcode(imageBase64).with(rx).response(ProductBarcodeImageUploadCallback(this)) }
	}
}
