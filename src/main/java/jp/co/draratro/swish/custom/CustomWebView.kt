/*
 * Reports vertical finger drags on a WebView to a ScrollEventListener and leaves the WebView's own
 * touch handling in place.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import jp.co.draratro.swish.event.ScrollEventListener

class CustomWebView(context: Context, attrs: AttributeSet)
    : WebView(context, attrs) {

    private var oldY: Float = 0f
    private var scrollEventListener: ScrollEventListener? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only the touch-down point is stored, so each move event is compared with where
                // the gesture began and fires again on every event past it.
                oldY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A larger y means the finger moved down the screen.
                if (event.y > oldY) {
                    scrollEventListener?.scrollDown()
                }
                if (event.y < oldY) {
                    scrollEventListener?.scrollUp()
                }
            }
        }

        return super.onTouchEvent(event)
    }

    fun setWebViewScrollListener(scrollEventListener: ScrollEventListener) {
        this.scrollEventListener = scrollEventListener
    }
}
