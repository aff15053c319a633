/*
 * Shows one tappable link row whose title and icon come from XML attributes, and later from a
 * Link2 passed to setLinkItem. A tap opens RepairProductTabActivity when the shown title equals
 * the repair-products string. Any other title opens the stored Link2 url in a custom tab tagged as
 * a link page.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.CustomRepairLinkBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.config.Link2
import jp.co.draratro.swish.ui.RepairProductTabActivity
import jp.co.draratro.swish.util.CustomTabUtil

class CustomRepairLink(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0) {

    val binding: CustomRepairLinkBinding
    /**
     * Stays null until setLinkItem runs, so until then a tap on a row with any other title does
     * nothing.
     */
    private var link2: Link2? = null

    init {
        View.inflate(getContext(), R.layout.custom_repair_link, null).also {
            binding = CustomRepairLinkBinding.bind(it)
            // View.inflate was given no parent, so the inflated root is attached to this frame
            // here.
            addView(it)

            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomLink)
            try {
                // styleable index 3 holds the title text, index 0 the icon
                typedArray.getString(3)?.also {
                    binding.linkTitle.text = it
                }
                typedArray.getResourceId(0, 0).also {
                    if (it != 0) {
                        binding.linkButton.setImageResource(it)
                    }
                }

            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                typedArray.recycle()
            }

            binding.root.setOnClickListener {
                if (binding.linkTitle.text == getContext().getString(R.string.repair_products_link_title)) {
                    getContext().startActivity(
                        Intent(
                            getContext(),
                            RepairProductTabActivity::class.java
                        )
                    )
                } else {
                    this.link2?.also {link ->
                        if (link.url.isNotEmpty()) {
                            CustomTabUtil.launchCustomTab(link.url, getContext()) {
                                this.putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setLinkItem(link2: Link2) {
        this.link2 = link2
        binding.linkTitle.text = link2.title
    }
}
