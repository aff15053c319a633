package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.BarcodeScanContract

/**
 * dao and rx are public so ScanBarcodeAction can run the lookup.
 */
class BarcodeScanPresenter constructor(val dao: MasterDao, val rx: RxService) :
    BasePresenter<BarcodeScanContract.View>() {

    /** Looks the scanned code up in the local master by JAN. */
    fun scan(barcode: String) = launch(ScanBarcodeAction(this, barcode))
}
