/*
 * Handles the reply to updateXsAndroidId's request: a success stores, under
 * KEY_IS_UPDATED_XSANDROID_ID, whether the sent id was non-empty.
 */
package jp.co.draratro.swish.ui.presenter

import android.text.TextUtils
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.network.ApiCallback

class XsAndroidIdUpdateCallback(val xsAndroidId: String) : ApiCallback<Any?> {
  override fun success(data: Any?) {
    BaseApp.instance.presenter.sharedPref.setValue(
      !TextUtils.isEmpty(xsAndroidId),
      "KEY_IS_UPDATED_XSANDROID_ID"
    )
  }

  /**
   * Leaves the flag unset, so the next updateXsAndroidId call sends the id again.
   */
  override fun error(code: Int, message: String) {
  }
}
