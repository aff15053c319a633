package jp.co.draratro.swish.ui.fragment

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// システムバーとディスプレイカットアウトの下端インセット分だけ下パディングを追加する
open class BaseFragmentInsetsListener : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        var results = insets
        val systemBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // The inset is added to existing bottom padding rather than replacing it; the insets are
        // returned unconsumed.
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            v.paddingBottom + systemBarInsets.bottom
        )
        return results
    }
}
