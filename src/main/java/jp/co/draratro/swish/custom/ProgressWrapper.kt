/*
 * Wraps content in a frame that holds an inflated progress bar, kept above the other children and
 * shown or hidden through progressUpdate.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import jp.co.draratro.swish.databinding.WidgetProgressBarBinding

class ProgressWrapper(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0) {

    val binding: WidgetProgressBarBinding

    init {
        binding = WidgetProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after each layout, so children added after init, such as those declared inside this
        // wrapper in XML, are not drawn over the bar.
        binding.widgetProgressBar.bringToFront()
    }

    fun progressUpdate(status: Boolean) {
        // post queues the change to run on the UI thread.
        post {
            if (status) {
                binding.widgetProgressBar.visibility = View.VISIBLE
                binding.widgetProgressBar.show()
            } else {
                binding.widgetProgressBar.visibility = View.INVISIBLE
                binding.widgetProgressBar.hide()
            }
        }
    }
}
