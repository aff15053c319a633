/*
 * Shows an info group: an icon taken from the XML attribute, a title and content parsed from HTML
 * strings, and an action view whose selected state callers switch through setSelect.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentMySonyInfoGroupBinding

class CustomSonyInfoGroup(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0) {

    val binding: FragmentMySonyInfoGroupBinding

    init {
        View.inflate(getContext(), R.layout.fragment_my_sony_info_group, null).also {
            binding = FragmentMySonyInfoGroupBinding.bind(it)
            // View.inflate was given a null parent, so the inflated root is added to this frame by
            // hand.
            addView(it)

            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomView)
            try {
                // styleable index 0 holds the icon
                typedArray.getResourceId(0, 0).also {
                    if (it != 0) {
                        binding.sonyInfoGroupIcon.setImageResource(it)
                    }
                }

            } finally {
                typedArray.recycle()
            }
        }
    }

    fun setData(title: String?, content: String?) {
        // FROM_HTML_MODE_COMPACT separates block-level elements with single newlines instead of
        // blank lines.
        val titleHtml = Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        binding.sonyInfoGroupTitle.text = titleHtml

        val contentHtml = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        binding.sonyInfoGroupContent.text = contentHtml
    }

    fun setSelect(isSelect: Boolean) {
        // Only the selected state changes; what it looks like depends on the action view's own
        // drawables.
        binding.sonyInfoGroupAction.isSelected = isSelect
    }
}
