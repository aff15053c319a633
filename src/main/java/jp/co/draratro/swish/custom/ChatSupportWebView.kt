/*
 * Subclasses WebView so it can be inflated from layout XML, exposing a scroll-listener property
 * and a scroll hook that only forwards to the base WebView behaviour.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ChatSupportWebView : WebView {
    /**
     * Declares no methods, so any object can implement it.
     */
    interface OnScrollChangeListener

    // The callback is not stored; the getter always returns null
    var onScrollChangedCallback: OnScrollChangeListener?
        set(listener) {
        }
        get() {
            return null
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onScrollChanged(horiz: Int, vert: Int, oldHoriz: Int, oldVert: Int) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert)
    }
}
