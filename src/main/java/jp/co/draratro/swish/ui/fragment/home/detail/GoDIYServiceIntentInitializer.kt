/*
 * Intent setup lambda that sets the web page extra to PageType.LINK.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.Intent

import jp.co.draratro.swish.model.PageType

internal val goDIYServiceIntentInitializer: Intent.() -> Unit = {
    putExtra("EXTRA_WEB_PAGE", PageType.LINK)
}
