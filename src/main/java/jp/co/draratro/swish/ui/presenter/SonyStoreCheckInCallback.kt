/*
 * Reports the outcome of a store check-in to the presenter's view. On success it hides progress
 * and shows the check-in status stored in the app preferences under KEY_CONFIG_CHECK_IN_SUCCESS,
 * passing that same key along. On error it hides progress and shows the code and message.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.CheckInInfor
import jp.co.draratro.swish.network.ApiCallback

class SonyStoreCheckInCallback(private val present: SonyStoreCheckInPresenter) : ApiCallback<Any?> {
    override fun success(result: Any?) {
        result as CheckInInfor?
        present.view.progressUpdate(false)
        // The status comes from saved configuration, not from the server response.
        present.view.showStatus(
            ConfigHelper.getCheckInStatus(
                BaseApp.getInstance().preference,
                "KEY_CONFIG_CHECK_IN_SUCCESS"
            ),
            "KEY_CONFIG_CHECK_IN_SUCCESS"
        )
    }

    override fun error(code: Int, msg: String) {
        present.view.progressUpdate(false)
        present.view.showError(code, msg)
    }
}
