/*
 * Matches a record whose contentId appears in the given list, scanning the whole list on each
 * call.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.content.Records

class PickedFilter(private val personalized: List<Records>) : (Records) -> Boolean {
  override fun invoke(content: Records): Boolean {
    return personalized.any { it.contentId == content.contentId }
  }
}
