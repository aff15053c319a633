/*
 * Loads one page of contents from the API and passes the list to the view, saving the returned
 * token when the response is flagged as not valid.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.ContentsListContract

class ContentsListPresenter(val api: ApiService, val rx: RxService) : BasePresenter<ContentsListContract.View>() {

  fun getContents(page: Int, contentCategory: String?, productCategory: String?,
                  sonyStore: String) {
    // Progress is shown only for the first page, so later pages load without it, though both
    // callbacks still hide it.
    if (page == 1) {
      view.progressUpdate(true)
    }
    launch {
      // Null categories are sent as empty strings.
      api.contents(page, contentCategory ?: "", productCategory ?: "", sonyStore).with(rx).response(object : ApiCallback<Any?> {
        override fun error(code: Int, message: String) {
          view.progressUpdate(false)
          view.showError(code, message)
        }

        override fun success(data: Any?) {
          val contents = data as Contents?
          view.progressUpdate(false)
          // For example, valid = false stores the token under KEY_CONTENT_TOKEN, while valid =
          // true leaves the stored token unchanged.
          if (contents != null && !contents.valid) {
            BaseApp.instance.presenter.sharedPref.setValue(contents.token, "KEY_CONTENT_TOKEN")
          }

          // A null body or a null list shows nothing.
          contents?.contents?.let { view.showContents(it) }
        }
      })
    }
  }
}
