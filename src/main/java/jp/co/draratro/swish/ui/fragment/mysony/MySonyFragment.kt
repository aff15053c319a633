/*
 * Hosts the account area by asking MainActivity for sign-in status and placing either
 * MySonyIDFragment or SigninMySonyFragment into cl_fragment_container, tagged by class name. The
 * placement runs when the view is created and again each time the fragment is shown after being
 * hidden. Each run recomputes currentTag from the placed child and its pager position. A
 * MenuProvider bound to the view lifecycle clears the menu and consumes clicks only while
 * isMenuEnable holds, and onHiddenChanged invalidates the menu so that check runs again.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import jp.co.draratro.swish.R
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.fragment.BaseFragment

/**
 * The layout is inflated without data binding, so the binding type is only the generic
 * ViewDataBinding.
 */
class MySonyFragment : BaseFragment<ViewDataBinding>(useDataBinding = false) {

    override fun getLayoutId(): Int {

        return R.layout.fragment_my_sony_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Adjusts the host activity's toolbars before this fragment's view exists: the back image
        // is hidden and the bottom app bar shown. Each lookup is null-safe, so a missing view or
        // an absent activity skips that step.
        activity?.findViewById<ImageView>(R.id.img_back_main_toolbar)?.visibility = View.GONE
        activity?.findViewById<AppBarLayout>(R.id.layout_toolbar_bottom)?.visibility =
            View.VISIBLE

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change from hidden to visible repeats the child placement; hiding does nothing
        // here.
        if (!hidden) {
            this.showBackMenu(false)
            (activity as? MainActivity)?.checkUncuorSignStatus {
                hasSignIn ->
                    val subFragment =
                        when (hasSignIn) {
                            true -> {
                                addFragment(
                                    R.id.cl_fragment_container,
                                    arguments = Bundle().apply {
                                    },
                                    jp.co.draratro.swish.ui.fragment.mysony.MySonyIDFragment(),
                                    jp.co.draratro.swish.ui.fragment.mysony.MySonyIDFragment::class.java.name
                                )
                            }
                            false -> {
                                addFragment(
                                    R.id.cl_fragment_container,
                                    arguments = Bundle().apply {
                                    },
                                    jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment(),
                                    jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment::class.java.name
                                )
                            }
                        }


                    // A MySonyIDFragment whose pager adapter is not set up yet reports the info
                    // page. Otherwise pager item 0 maps to info, 1 to the order list and any other
                    // index to settings; for example, currentItem 2 gives MySonySettingFragment.
                    // Any other returned value, including null, falls back to the sign-in tag.
                    currentTag = (subFragment as? MySonyIDFragment)?.let {
                        if (it.isAdapterInitialized) {
                            when (it.binding.widgetViewPager.widgetViewPager.currentItem) {
                           0->{jp.co.draratro.swish.ui.fragment.mysony.MySonyInfoFragment::class.java.name}
                           1->{jp.co.draratro.swish.ui.fragment.mysony.MySonyOrderListFragment::class.java.name}
                           else->{jp.co.draratro.swish.ui.fragment.mysony.MySonySettingFragment::class.java.name}
                            }
                        } else {
                            jp.co.draratro.swish.ui.fragment.mysony.MySonyInfoFragment::class.java.name
                        }
                    } ?: jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment::class.java.name


            }
            // Rebuilds the options menu so menuProvider checks isMenuEnable again. This call is
            // made right after the callback is handed over, not from inside it.
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * Starts as the sign-in tag until a sign-status callback assigns it.
     */
    var currentTag = jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment::class.java.name

    /**
     * True only while the child fragment manager holds no fragments and
     * currentNavigationSelectedId equals R.id.menu_mysony; otherwise each menu callback returns
     * early.
     */
    private fun isMenuEnable() =
        (childFragmentManager.fragments.isEmpty() && (currentNavigationSelectedId == R.id.menu_mysony))

    private val menuProvider = object : MenuProvider {

        override fun onPrepareMenu(menu: Menu) {
            if (!isMenuEnable()) {
                return
            }

        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            if (!isMenuEnable()) {
                return
            }
            // Empties the menu so no other entries show while this check passes.
            menu.clear()

        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false while disabled leaves the click to other handlers; when enabled,
            // every item is reported as handled.
            if (!isMenuEnable()) {
                return false
            }
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the back menu stays hidden.
        this.showBackMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.checkUncuorSignStatus {
            hasSignIn ->
            val subFragment =
                        when (hasSignIn) {
                            true -> {
                                addFragment(
                                    R.id.cl_fragment_container,
                                    arguments = Bundle().apply {
                                        },
                                    jp.co.draratro.swish.ui.fragment.mysony.MySonyIDFragment(),
                                    jp.co.draratro.swish.ui.fragment.mysony.MySonyIDFragment::class.java.name
                                )
                            }
                            false -> {
                                addFragment(
                                    R.id.cl_fragment_container,
                                    arguments = Bundle().apply {
                                    },
                                    jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment(),
                                    jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment::class.java.name
                                )
                            }
                        }
                // The tag is derived the same way as in onHiddenChanged.
                currentTag = (subFragment as? MySonyIDFragment)?.let {
                    if (it.isAdapterInitialized) {
                        when (it.binding.widgetViewPager.widgetViewPager.currentItem) {
                            0->{jp.co.draratro.swish.ui.fragment.mysony.MySonyInfoFragment::class.java.name}
                            1->{
                                jp.co.draratro.swish.ui.fragment.mysony.MySonyOrderListFragment::class.java.name}
                            else->{jp.co.draratro.swish.ui.fragment.mysony.MySonySettingFragment::class.java.name}
                        }
                    } else {
                        jp.co.draratro.swish.ui.fragment.mysony.MySonyInfoFragment::class.java.name
                    }
                }?: jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment::class.java.name

        }
        // Tied to viewLifecycleOwner, the provider is active only while the view is RESUMED and is
        // removed when the view is destroyed, so recreated views do not stack providers.
        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun pageTitle() = getString(R.string.account_page_title)

}
