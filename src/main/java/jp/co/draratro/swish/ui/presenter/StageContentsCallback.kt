/*
 * Builds a stage list of nine records. An invalid body's token is saved first, and the records are
 * narrowed by PersonalizedFilter for the profile area. With nine or more matches, a sample of nine
 * goes to the view; with fewer, the home list is fetched and StageFallbackCallback fills the gap.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class StageContentsCallback(
  val homePresenter: HomePresenter
) : ApiCallback<Any?> {
  override fun success(body: Any?) {
    (body as Contents?)?.let {
      if (!it.valid) {
        BaseApp.instance.presenter.sharedPref.setValue(it.token, "KEY_CONTENT_TOKEN")
      }
      it
    }.also {

      val contents = it?.contents ?: emptyList<Records>()
      homePresenter.run {
        contents.filter(PersonalizedFilter(cdpProfile?.area ?: "")).let {
          if (it.size >= 9) {
            val personalized = it
            // Leading prioritized records are kept; the remaining slots up to nine are sampled at random
            personalized.indexOfFirst { record -> !PrioritizedFilter(record) }.let { before ->
              val position = if (before in 0..8) {
                // Example: 12 records with before = 3 take 6 random indices from 3..11, sorted
                // ascending, then append records 0..2. That gives nine, with the prioritized
                // records last.
                List(personalized.size - before) { offset -> before + offset }.shuffled().take(9 - before).sorted().map { index -> personalized[index] }.plus(personalized.take(before))
              } else {
                // With -1, nine are drawn from all records; with before at 9 or more, nine are
                // drawn from the leading prioritized records only.
                List(if (before < 0) personalized.size else before) { index -> index }.shuffled().take(9).sorted().map { index -> personalized[index] }
              }
              homePresenter.view.progressUpdate(false)
              homePresenter.view.addContents(position)
            }
          } else {
            // The matched records travel along so the fallback can merge them with the home list.
            response(homePresenter.api.contentsForHome("", "") with homePresenter.rx, StageFallbackCallback(it as ArrayList<Records>, homePresenter, cdpProfile?.area ?: ""))
          }
        }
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
