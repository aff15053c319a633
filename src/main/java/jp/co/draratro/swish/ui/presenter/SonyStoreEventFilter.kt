/*
 * Matches store_event records naming a store that the district string does not contain. Callers
 * apply it through filterNot.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.content.Records

class SonyStoreEventFilter(private val userDistrict: String) : (Records) -> Boolean {
  override fun invoke(content: Records): Boolean {
    return content.run {
      contentCategory == "store_event" && storeName.isNotBlank() && userDistrict.contains(storeName).not()
    }
  }
}
