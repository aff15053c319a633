/*
 * Lets a TextView show inline drawables. Text passed to setText is scanned for placeholders that
 * name a drawable, and placeholders are covered by a CustomImageSpan built from that drawable
 * resource. The result is then handed on as spannable text.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.text.Spannable
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import java.util.regex.Pattern

class TextViewWithImages(context: Context, attrs: AttributeSet?) :
    TextView(context, attrs, 0) {

    // Replaces "[img src=name/]" placeholders with the drawable resource of that name
    override fun setText(text: CharSequence, type: BufferType) {
        val context = context
        val spannable = spannableFactory.newSpannable(text)

        // Literal quoting wraps the fixed parts, so "[img src=ic_star/]" matches with group 1
        // "ic_star"; names allow only letters, digits and underscores.
        val matcher = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E").matcher(spannable)
        while (matcher.find()) {
            var spans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan::class.java)
            // Spans lying wholly inside the match are removed; if one reaches outside it, the loop
            // stops and no new image span is added for this match.
            var shouldRemoveSpan = true
            for (span in spans) {
                val spanStart = spannable.getSpanStart(span)
                val spanEnd = spannable.getSpanEnd(span)
                if (spanStart < matcher.start() || spanEnd > matcher.end()) {
                    shouldRemoveSpan = false
                    break
                }
                spannable.removeSpan(span)
            }

            val resName = spannable.subSequence(matcher.start(1), matcher.end(1)).toString().trim { it <= ' ' }
            val id = context.resources.getIdentifier(resName, "drawable", context.packageName)
            if (shouldRemoveSpan) {
               var imageSpan = ImageSpan(context, id).drawable
               spannable.setSpan(CustomImageSpan(imageSpan), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }
        super.setText(spannable, BufferType.SPANNABLE)
    }

    companion object {
        private val spannableFactory = Spannable.Factory.getInstance()
    }
}
