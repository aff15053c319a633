/*
 * Relays the result of a scan-history deletion to the scan presenter's view: on success it
 * refreshes at the stored position, on failure it shows the error.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiCallback

class DeleteHistoryCallback(private val presenter: QRCodeScanPresenter, private val pos: Int) : ApiCallback<Any?> {

    override fun success(data: Any?) {
        val v = data as Void?

        presenter.view.refreshHistory(pos)
    }

    override fun error(code: Int, message: String) {
        presenter.view.showError(code, message)
    }

}
