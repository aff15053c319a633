/*
 * Shows a short toast, centred vertically, for a string resource id.
 */
package jp.co.draratro.swish.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastUtil {

  fun show(context: Context, text: Int?) {
    var stringText: CharSequence? = null
    try {
      stringText = context.resources.getText(text!!)
    } catch (e: Exception) {
      // A null id or a missing resource shows the exception message instead of failing.
      stringText = e.message
    }
    Toast.makeText(context, stringText, Toast.LENGTH_SHORT)?.apply {
      this.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
      show()
    }
  }

}
