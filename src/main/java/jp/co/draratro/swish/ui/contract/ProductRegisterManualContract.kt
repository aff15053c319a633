/*
 * Manual product registration callbacks: loading state, a nullable OCR barcode result and a
 * nullable Master, so implementers must handle null for both.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.OCRProductBarcodeResponse
import jp.co.draratro.swish.model.products.Master

interface ProductRegisterManualContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun onOCRResult(result: OCRProductBarcodeResponse?)
        fun onMaster(master: Master?)
    }
}
