/*
 * Drives the main screen's sign-in check and sign-out. getSignStatus shows progress, calls the
 * sign-status API and reports a Boolean through the view's handleSignStatus, false on error.
 * signout first issues the Marketing Cloud SDK request and the local network logout, then sends
 * the server sign-out without acting on its outcome.
 */
package jp.co.draratro.swish.ui.presenter

import com.salesforce.marketingcloud.MarketingCloudSdk

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.helper.NetworkHelper
import jp.co.draratro.swish.helper.SalesforceHelperSdkRequest
import jp.co.draratro.swish.model.auth.SignStatus
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.MainContract

class MainPresenter(
        private val api: ApiService,
        private val rx: RxService,
        private val noticeDao: NoticeDao
) : BasePresenter<MainContract.View>() {

    fun getSignStatus(callback: (Boolean) -> Unit) {
        view.progressUpdate(true)
        launch {
                api.signStatus().with(rx).response(object : ApiCallback<Any?> {
                    override fun error(code: Int, message: String) {
                        view.progressUpdate(false)
                        view.showError(code, message)
                        // The callback still gets an answer on failure, treated as signed out.
                        view.handleSignStatus(callback, false)
                    }

                    override fun success(result: Any?) {
                        val status = result as SignStatus?
                        view.progressUpdate(false)
                        // Logged in only when a non-null status reports isLoggedIn; a null body
                        // counts as signed out.
                        view.handleSignStatus(callback, status != null && status.isLoggedIn)
                    }
                })
        }
    }

    fun signout() {
        launch {
            // These local steps run before the API call, so they happen whatever the server
            // answers.
            MarketingCloudSdk.requestSdk(SalesforceHelperSdkRequest(BaseApp.instance.presenter.sharedPref))
            NetworkHelper.logout()
            api.signout().with(rx).response(object : ApiCallback<Any?> {
                override fun error(code: Int, message: String) {
                }

                override fun success(result: Any?) {
                }
            })
        }
    }
}
