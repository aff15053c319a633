/*
 * Forwards the customer profile to presenter.handleStage: success passes the cast CdpProfile with
 * false, while error passes null with true and then shows the error.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.auth.CdpProfile
import jp.co.draratro.swish.network.ApiCallback

internal class CustomerStageCallback(
    private val presenter: HomePresenter
) : ApiCallback<Any?> {
    override fun error(status: Int, nativeError: String) {
        presenter.handleStage(null, true)
        presenter.view.showError(status, nativeError)
    }

    override fun success(data: Any?) {
        presenter.handleStage(data as CdpProfile?, false)
    }
}
