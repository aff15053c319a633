package jp.co.draratro.swish.util

import android.os.Handler
import android.os.Looper

object Utility {
  /**
   * Runnables posted here run on the main (UI) thread.
   */
  @JvmField
  val sMainThread = Handler(Looper.getMainLooper())

  /** A spinning circle to show while an image loads. */
  fun getCircularProgressDrawable(context: android.content.Context) =
    androidx.swiperefreshlayout.widget.CircularProgressDrawable(context).apply { start() }
}
