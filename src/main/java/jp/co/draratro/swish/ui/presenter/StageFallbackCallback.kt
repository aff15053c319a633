/*
 * Tops up a short personalized list to nine. Home records already present and other stores' events
 * are dropped, the first 9 - size survivors are kept, and the personalized records are appended
 * after them.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiCallback

internal class StageFallbackCallback(
  private val personalized: ArrayList<Records>,
  val homePresenter: HomePresenter,
  private val userDistrict: String
) : ApiCallback<Any?> {
  override fun success(body: Any?) {
    (body as Contents?)?.let {
      if (!it.valid) {
        BaseApp.instance.presenter.sharedPref.setValue(it.token, "KEY_CONTENT_TOKEN")
      }

      it.contents
    }.orEmpty().filterNot(PickedFilter(personalized)).filterNot(SonyStoreEventFilter(userDistrict)).take(9 - personalized.size).plus(personalized).let {
      homePresenter.run {
        view.progressUpdate(false)
        view.addContents(it)
      }
    }
  }

  override fun error(errorCode: Int, description: String) {
    homePresenter.view.run {
      progressUpdate(false)
      showError(errorCode, description)
    }
  }
}
