/*
 * Fragment back listener that hides the given container by setting it to GONE on any back, whether
 * from a child or not.
 */
package jp.co.draratro.swish.helper

import android.view.View
import jp.co.draratro.swish.ui.fragment.BaseFragment

class ContainerHideListener(var container : View) : BaseFragment.Listener {
    override fun onBack(isChildBack: Boolean) {
        container?.visibility = View.GONE
    }
}
