/*
 * Signs a user in from a one-time id: authSuccess sends it to the API and shows progress while the
 * request runs. On a successful response it stores the user's name and ccid values in shared
 * preferences, then notifies listeners, analytics and the view. The ccid property and getCcid read
 * back the hashed ccid that this flow stores.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.analytics.UserProperty
import jp.co.draratro.swish.analytics.UserPropertiesManager
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.helper.SalesforceHelper
import jp.co.draratro.swish.model.auth.Auth
import jp.co.draratro.swish.model.auth.AuthResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.CommonWebViewContract
import jp.co.draratro.swish.util.SharedPreferenceProvider

class CommonWebViewPresenter(val api: ApiService, val rx: RxService) : BasePresenter<CommonWebViewContract.View>() {

  /**
   * Resolved on each access rather than cached, and it is the same provider that authSuccess
   * writes to.
   */
  val sharedPref: SharedPreferenceProvider
    get() = BaseApp.instance.presenter.sharedPref

  /** The property form of [getCcid]. */
  val ccid: String
    /**
     * JvmName is needed because the property's default JVM getter name would clash with the
     * getCcid function declared below.
     */
    @JvmName("ccidValue") get() = getCcid()

  fun authSuccess(oneTimeId: String){
    // Both callbacks below hide progress again, whether the request fails or succeeds.
    view.progressUpdate(true)
    launch { api.authSuccess(Auth(oneTimeId)).with(rx).response(object: ApiCallback<Any?> {
      override fun error(code:Int, message: String) {
        view.progressUpdate(false)
        view.showError(code, message)
      }

      override fun success(data: Any?) {
        val response = data as AuthResponse?
        view.progressUpdate(false)
        // A null response hides progress but stores no keys and never calls view.authSuccess.
        response?.let {
          // A missing last name is stored as an empty string.
          BaseApp.instance.presenter.sharedPref.setValue(it.lastName ?: "", "KEY_USER_NAME")

          BaseApp.instance.presenter.sharedPref.setValue(it.hashCcid, "KEY_HASH_CCID")
          BaseApp.instance.presenter.sharedPref.setValue(it.encCcid, "KEY_ENC_CCID")
          // Posted once the login keys are stored, so main-thread listeners see a signed-in user.
          EventCenter.postEvent(null, "#login_status_change")

          // Falls back to the device id when no encrypted ccid is present
          SalesforceHelper.registerContactKey(BaseApp.instance.presenter.sharedPref
              .get("", "KEY_DEVICE_ID") as String,
              it.encCcid ?: BaseApp.instance.presenter.sharedPref
                  .get("", "KEY_DEVICE_ID") as String)

          UserPropertiesManager.set(UserProperty.LoginStatus(true))
          EventCenter.postEvent(null, "#set_user_properties")

          view.authSuccess()
        }
      }
    })
    }
  }

  fun getCcid(): String {
    return BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID") as String
  }

}
