/*
 * Gives the help screen its configured links and a callable object that triggers the emergency API
 * request.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.HelpContract

class HelpPresenter(val api: ApiService, val rx: RxService) : BasePresenter<HelpContract.View>() {

  fun getLink(linkName: String): Link? {
    // Resolves the link from the app-wide preferences through ConfigHelper, and callers must
    // handle a null result.
    return ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, linkName)
  }

  /**
   * As a () -> Disposable it can be passed wherever such a function is expected. Each invoke
   * starts a new request and returns its Disposable so the caller can dispose of it.
   */
  internal  class ApiTest503(val presenter: HelpPresenter): () -> Disposable {
    override fun invoke(): Disposable {
      return presenter.api.emergency().with(presenter.rx).response(object : ApiCallback<Any?> {
        override fun error(code: Int, message: String) {
          presenter.view.showError(code, message)
        }

        override fun success(data: Any?) {
          val result = data as String?
        }
      })
    }
  }

}
