/*
 * Clickable text span for a warranty hint. A click opens the hint's link in a custom tab, and
 * drawing paints the text in the base_link colour.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.config.WarrantyPeriodManagementService
import jp.co.draratro.swish.util.CustomTabUtil

class WarrantyLinkSpan(
    private val hint: WarrantyPeriodManagementService.Data,
    private val fragment: ProductDetailFragment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // An empty link makes the click do nothing rather than launch a tab.
        if (hint.link.isEmpty()) return
        CustomTabUtil.launchCustomTab(fragment.requireContext(), hint.link)
    }

    override fun updateDrawState(ds: TextPaint) {
        val textColor = ContextCompat.getColor(fragment.requireContext(), R.color.base_link)
        ds.color = textColor
    }
}
