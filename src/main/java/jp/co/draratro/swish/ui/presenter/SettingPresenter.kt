/*
 * Signs the user out through the signout API. Only on success does it request the Marketing Cloud
 * SDK with a logout listener built on the app's shared preferences, log out through NetworkHelper
 * and tell the view. On failure the view shows the error and no local logout happens.
 */
package jp.co.draratro.swish.ui.presenter

import com.salesforce.marketingcloud.MarketingCloudSdk
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.NetworkHelper
import jp.co.draratro.swish.helper.SalesforceLogoutListener
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.SettingContract

/**
 * call api to signout app according to setting contracts
 */
class SettingPresenter(val api: ApiService, val rx: RxService) : BasePresenter<SettingContract.View>() {

    fun signout() {
        launch {
            response(api.signout() with rx, object : ApiCallback<Any?> {

                override fun success(data: Any?) {
                    val responseBody: String? = data as String?
                    val sharedPref = BaseApp.instance.presenter.sharedPref
                    // requestSdk hands the SDK to the listener once it is ready, so that work may
                    // finish after view.signout has run.
                    MarketingCloudSdk.requestSdk(SalesforceLogoutListener(sharedPref))
                    NetworkHelper.logout()
                    view.signout()
                }

                override fun error(code: Int, message: String) {
                    view.showError(code, message)
                }

            })
        }
    }

}
