/*
 * Function object that BarcodeScanPresenter.scan hands to launch: invoking it queries the master
 * by barcode and reports the match or any error to the presenter's view.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable
import jp.co.draratro.swish.rx.with

internal class ScanBarcodeAction constructor(
    private val presenter: BarcodeScanPresenter,
    private val barcode: String
) : () -> Disposable {
    override fun invoke(): Disposable {
        return presenter.dao.selectByJancode(barcode)
            .with(presenter.rx)
            .subscribe({
                presenter.view.success(it)
            }, {
                presenter.view.failed()
            })
    }
}
