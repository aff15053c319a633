/*
 * Shows a clickable row with a title, an optional summary, an optional icon and a trailing button
 * image. Its content comes either from XML attributes read in the constructor or from setLinkItem,
 * which also stores the Link that the click handler uses. On a click, the shown title is compared
 * with two string resources to open in-app screens. Otherwise the link's URL is launched in a
 * custom tab, with a page-type extra derived from its linkType. With no link or an empty URL, a
 * click on any other title does nothing.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.CustomLinkBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.ui.OpenSourceActivity
import jp.co.draratro.swish.ui.RepairActivity
import jp.co.draratro.swish.util.CustomTabUtil

class CustomLink : FrameLayout {

    lateinit var binding: CustomLinkBinding
    /**
     * This is assigned by setLinkItem and read only by the click listener.
     */
    var link: Link? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflateView = View.inflate(context, R.layout.custom_link, null)
        binding = CustomLinkBinding.bind(inflateView)

        addView(inflateView)

        val array: TypedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.CustomLink
            )

        try {
            // Indices 3, 2, 1 and 0 are positions in the CustomLink styleable array, and a missing
            // string or a resource id of 0 leaves that view as the layout defines it.
            val title = array.getString(3)
            if (title != null) {
                binding.linkTitle.text = title
            }

            val summary = array.getString(2)
            if (summary != null) {
                binding.linkSummary.text = summary
                binding.linkSummary.visibility = View.VISIBLE
            }

            val icon = array.getResourceId(1, 0)
            if (icon != 0) {
                binding.linkIcon.setImageResource(icon)
                binding.linkIcon.visibility = View.VISIBLE
            }

            // The button image only replaces the layout default, and its visibility is left
            // unchanged.
            val button = array.getResourceId(0, 0)
            if (button != 0) {
                binding.linkButton.setImageResource(button)
            }
        } finally {
            array.recycle()
        }

        // The listener sits on the inflated child rather than on this FrameLayout, so it reads the
        // bound views and the current link at click time.
        inflateView.setOnClickListener {
            val title = binding.linkTitle.text
            // Branch order matters: the title checks come first, so a Link whose title equals one
            // of those strings opens the activity instead of its URL.
            when {
                title == context.getString(R.string.setting_about_oss) -> {
                    context.startActivity(
                        Intent(
                            context,
                            OpenSourceActivity::class.java
                        )
                    )
                }
                title == context.getString(R.string.repair_title) -> {
                    context.startActivity(Intent(context, RepairActivity::class.java))
                }
                link != null && link!!.url.isNotEmpty() -> {
                    link?.let {
                        CustomTabUtil.launchCustomTab(it.url, context) {
                            // Each known linkType key maps to a PageType, so
                            // "KEY_CONFIG_ACCOUNT_LINK3" gives AC_RECEIVE, and any other key falls
                            // back to PageType.LINK.
                            putExtra(
                                "EXTRA_WEB_PAGE",
                                when (it.linkType) {
                                    "KEY_CONFIG_HELP_LINK2" -> PageType.OPT_IN
                                    "KEY_CONFIG_ACCOUNT_LINK1" -> PageType.AC_SET
                                    "KEY_CONFIG_ACCOUNT_LINK2" -> PageType.AC_EMAIL
                                    "KEY_CONFIG_ACCOUNT_LINK3" -> PageType.AC_RECEIVE
                                    "KEY_CONFIG_ACCOUNT_LINK4" -> PageType.AC_PASS
                                    "KEY_CONFIG_ACCOUNT_LINK5" -> PageType.AC_HISTORY
                                    "KEY_CONFIG_ACCOUNT_LINK6" -> PageType.AC_LINE
                                    else -> PageType.LINK
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This stores the link for the click handler and overwrites the title, while the summary and
     * icon are only filled and shown, never hidden.
     */
    fun setLinkItem(link: Link, isShowIcon: Boolean) {
        this.link = link
        binding.linkTitle.text = link.title
        // An empty subTitle leaves the summary view as it was.
        if (link.subTitle.isNotEmpty()) {
            binding.linkSummary.text = link.subTitle
            binding.linkSummary.visibility = View.VISIBLE
        }
        if (isShowIcon) {
            // The repair title wins first, then a URL prefix, then exact URL matches, and any
            // other URL gets the generic web icon. For example, a URL with an extra query string
            // fails the exact matches and gets ic_item_web.
            binding.linkIcon.setImageResource(
                when {
                    link.title == context.getString(R.string.repair_title) -> R.drawable.ic_item_repair
                    link.url.startsWith("https://www.vendor.example/msc/service/msapp/") -> R.drawable.ic_item_manual
                    else -> when (link.url) {
                        "https://www.vendor.example/support/manual.html" -> R.drawable.ic_item_manual
                        "https://www.vendor.example/msc/faq/index.html#faqAboutappli" -> R.drawable.ic_item_chat
                        "https://www.vendor.example/products_menu.html" -> R.drawable.ic_item_products_menu
                        "https://www.vendor.example/my-favorites/index.html" -> R.drawable.ic_item_stared
                        else -> R.drawable.ic_item_web
                    }
                }
            )
            binding.linkIcon.visibility = View.VISIBLE
        }
    }
}
