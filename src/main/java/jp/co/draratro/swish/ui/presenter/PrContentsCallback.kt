/*
 * Handles a PR contents response. An invalid body's token is saved in shared preferences, the
 * records are appended to the presenter's resultContents, and the view receives the list with
 * progress stopped.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback

internal class PrContentsCallback(
  val homePresenter: HomePresenter
) : ApiCallback<Any?> {
  override fun success(body: Any?) {
    val contents = (body as Contents?)?.let {
      if (!it.valid) {
        BaseApp.instance.presenter.sharedPref.setValue(it.token, "KEY_CONTENT_TOKEN")
      }
      it
    }

    homePresenter.run {
      contents?.contents?.let {
        // Because addAll accumulates across responses, addContents receives everything collected
        // so far. Each batch is added in the reverse of PrContentsByPublishedAt order.
        resultContents.addAll(it.sortedWith(PrContentsByPublishedAt()).reversed())
      }
      view.progressUpdate(false)
      view.addContents(resultContents)
    }
  }

  override fun error(errorCode: Int, description: String) {
    homePresenter.view.run {
      progressUpdate(false)
      showError(errorCode, description)
    }
  }
}
