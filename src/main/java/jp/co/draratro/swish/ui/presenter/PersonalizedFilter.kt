/*
 * Decides whether a record suits the user's district. Records accepted by
 * HomePresenter.isExcludedFromDirectStores pass in every branch. When the district equals one of
 * five fixed store names, a record also passes if that store's flag is set.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.content.Records

class PersonalizedFilter(private val userDistrict: String) : (Records) -> Boolean {
  override fun invoke(content: Records): Boolean {
    return if (userDistrict.isBlank() || userDistrict == "直営店商圏対象外") {
      HomePresenter.isExcludedFromDirectStores(content)
    } else {
      // Holds one boolean per fixed name, in list order. The zip below pairs these with
      // getStoreFlags by index and stops at the shorter list.
      val districtMatches = listOf("ソニーストア 銀座", "ソニーストア 札幌", "ソニーストア 名古屋", "ソニーストア 大阪", "ソニーストア 福岡天神").map { it == userDistrict }
      if (districtMatches.any { it }) {
        // A store-specific record counts only when it is flagged for the user's own store
        HomePresenter.isExcludedFromDirectStores(content) ||
            HomePresenter.getStoreFlags(content).zip(districtMatches) { flag, matches -> flag && matches }.any { it }
      } else {
        HomePresenter.isExcludedFromDirectStores(content)
      }
    }
  }
}
