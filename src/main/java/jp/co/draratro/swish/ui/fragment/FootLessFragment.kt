package jp.co.draratro.swish.ui.fragment

import android.os.Bundle

abstract class FootLessFragment : BaseFragment() {

    /**
     * Final, so no subclass can override it and skip hiding the footer.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFooter(false)
    }
}
