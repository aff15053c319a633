/*
 * Base for fragments that hide the footer at creation; onCreate is final, so no subclass can skip
 * the showFooter(false) call.
 */
package jp.co.draratro.swish.ui.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding

abstract class FootLessFragment : BaseFragment<ViewDataBinding>(false) {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFooter(false)
    }
}
