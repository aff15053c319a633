package jp.co.draratro.swish.ui.fragment

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

// システムバーとディスプレイカットアウトの下端インセット分だけ下パディングを追加する
open class BaseFragmentInsetsListener : OnApplyWindowInsetsListener {

    private val initialPaddingBottom = WeakHashMap<View, Int>()

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        var results = insets
        val systemBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // The inset is added to the view's original bottom padding rather than replacing it; the insets are
        // returned unconsumed.
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            initialPaddingBottom.getOrPut(v) { v.paddingBottom } + systemBarInsets.bottom
        )
        return results
    }
}
