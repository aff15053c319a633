/*
 * Converts density-independent pixels to whole screen pixels for an activity.
 */
package jp.co.draratro.swish.util

import android.util.TypedValue
import jp.co.draratro.swish.ui.BaseActivity

object DisplayUtil {

  fun dp2pixel(activity: BaseActivity<*>, dp: Float): Int {
    val metrics = activity.resources.displayMetrics
    val fpixels = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    // rint rounds halves to even, so 2.5 becomes 2 and 3.5 becomes 4.
    return Math.rint(fpixels.toDouble()).toFloat().toInt()
  }

}
