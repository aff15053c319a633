/*
 * Fills an intent for the use-guide web page: the current product's ownProductMgtCd goes under
 * EXTRA_ITEM, and the page type is set to USE_GUIDE.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.Intent

import jp.co.draratro.swish.model.PageType

internal class UseGuideIntentInitializer(private val fragment: ProductDetailFragment) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.apply {
            val item = fragment.product
            intent.putExtra("EXTRA_ITEM", item.ownProductMgtCd)
            putExtra("EXTRA_WEB_PAGE", PageType.USE_GUIDE)
        }
    }
}
