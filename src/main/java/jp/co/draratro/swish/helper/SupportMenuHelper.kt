package jp.co.draratro.swish.helper

import android.view.View
import androidx.fragment.app.FragmentManager
import jp.co.draratro.swish.ui.SupportMenuFragment

/** Opens the support menu (LINE, chat, repair) over a screen, in the screen's menu container. */
object SupportMenuHelper {
    fun open(container: View, fragmentManager: FragmentManager) {
        val fragment = SupportMenuFragment()
        // Closing the menu hides its container again.
        fragment.previousScreenCallback = ContainerHideListener(container)
        container.visibility = View.VISIBLE
        fragmentManager.beginTransaction().replace(container.id, fragment, SupportMenuFragment::class.java.name).commit()
    }
}
