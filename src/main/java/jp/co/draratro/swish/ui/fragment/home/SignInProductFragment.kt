/*
 * Drives the signed-out product screen. On creation it hides the host's logo and shows its app
 * bar. Once the view exists, it attaches the injected presenter and sends sign-in and sign-up taps
 * to it. It also fills two support links from stored config and opens them in a custom tab. The
 * presenter reports back through showPage, progressUpdate and showError, and it is detached when
 * the view is destroyed. The activity menu is changed only while isThisPage holds, which depends
 * on isScreenHide being kept current by onCreate and onHiddenChanged.
 */
package jp.co.draratro.swish.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.FragmentSigninProductsBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.HelpActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.NoticeListActivity
import jp.co.draratro.swish.ui.contract.SignInContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.SignInPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import org.koin.android.ext.android.inject

class SignInProductFragment  : BaseFragment<FragmentSigninProductsBinding>(true), SignInContract.View {

    /**
     * Resolved lazily through Koin. It is attached in onViewCreated and detached in onDestroyView,
     * so it is bound to the view's lifetime rather than the fragment's.
     */
    private val presenter: SignInPresenter by inject()

    /**
     * Filled in by onPrepareMenu so the notification item can be reached outside the menu
     * callbacks.
     */
    var noticeMenuItem: MenuItem? = null

    /**
     * Starts true so isThisPage stays false until onCreate runs; afterwards it mirrors the hidden
     * state.
     */
    private var isScreenHide = true

    override fun getLayoutId() = R.layout.fragment_signin_products

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are host activity views. If there is no activity or an id is missing, the lookup
        // is null and nothing changes.
        val logo = activity?.findViewById<ImageView>(R.id.logo)
        logo?.visibility = View.GONE

        val appBar = activity?.findViewById<AppBarLayout>(R.id.app_bar)
        appBar?.visibility = View.VISIBLE

        isScreenHide = false
    }

    override fun onDestroyView() {
        // Pairs with attach in onViewCreated, so a recreated view can attach again.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Set by show/hide transactions; isThisPage reads it so a hidden instance stops touching
        // the shared menu.
        isScreenHide = hidden
    }

    /**
     * この画面のツールバーを設定します。
     */
    override fun onResume() {
        super.onResume()
        showBackMenu(false)
        // onResume also runs for a hidden fragment when the activity resumes, so the title is set
        // only while visible.
        if (!isHidden) {
            activity?.title = getString(R.string.title_product_register)
        }
    }

    /**
     * Layoutと関連データを定義する。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before any listener is wired, so no click can reach the presenter without a
        // view.
        presenter.attach(this)

        binding.apply {
            signInButton.signIn.setOnClickListener {
                presenter.signin()
            }

            signUpButton.signUp.setOnClickListener {
                presenter.signup()
                TrackingManager.trackingAction(TrackingEvent.SignUpButtonC01)
            }

            // An empty title hides the whole help view. An empty URL leaves the button visible,
            // but tapping it does nothing.
            val accountLink = ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_PRODUCTS_SUPPORT_LINK1")
            supportHelpView1.visibility = if (accountLink.title.isNotEmpty()) View.VISIBLE else View.GONE
            supportHelpView1.findViewById<Button>(R.id.help_link)?.apply {
                text = accountLink.title
                setOnClickListener {
                    if (accountLink.url.isNotEmpty()) {
                        CustomTabUtil.launchCustomTab(accountLink.url, requireContext()) {
                            // Maps the config key to a page type for the custom tab; for example,
                            // "KEY_CONFIG_ACCOUNT_LINK4" gives AC_PASS, and any unlisted key gives
                            // LINK.
                            val pageType = when (accountLink.linkType) {
                                "KEY_CONFIG_ACCOUNT_LINK1" -> PageType.AC_SET
                                "KEY_CONFIG_ACCOUNT_LINK2" -> PageType.AC_EMAIL
                                "KEY_CONFIG_ACCOUNT_LINK3" -> PageType.AC_RECEIVE
                                "KEY_CONFIG_ACCOUNT_LINK4" -> PageType.AC_PASS
                                "KEY_CONFIG_ACCOUNT_LINK5" -> PageType.AC_HISTORY
                                "KEY_CONFIG_ACCOUNT_LINK6" -> PageType.AC_LINE
                                "KEY_CONFIG_HELP_LINK2" -> PageType.OPT_IN
                                else -> PageType.LINK
                            }
                            putExtra("EXTRA_WEB_PAGE", pageType)
                        }
                    }
                }
            }

            // Same handling as the first link, but read from the second config key.
            val contactLink = ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_PRODUCTS_SUPPORT_LINK2")
            supportHelpView2.visibility = if (contactLink.title.isNotEmpty()) View.VISIBLE else View.GONE
            supportHelpView2.findViewById<Button>(R.id.help_link)?.apply {
                text = contactLink.title
                setOnClickListener {
                    if (contactLink.url.isNotEmpty()) {
                        CustomTabUtil.launchCustomTab(contactLink.url, requireContext()) {
                            val pageType = when (contactLink.linkType) {
                                "KEY_CONFIG_ACCOUNT_LINK1" -> PageType.AC_SET
                                "KEY_CONFIG_ACCOUNT_LINK2" -> PageType.AC_EMAIL
                                "KEY_CONFIG_ACCOUNT_LINK3" -> PageType.AC_RECEIVE
                                "KEY_CONFIG_ACCOUNT_LINK4" -> PageType.AC_PASS
                                "KEY_CONFIG_ACCOUNT_LINK5" -> PageType.AC_HISTORY
                                "KEY_CONFIG_ACCOUNT_LINK6" -> PageType.AC_LINE
                                "KEY_CONFIG_HELP_LINK2" -> PageType.OPT_IN
                                else -> PageType.LINK
                            }
                            putExtra("EXTRA_WEB_PAGE", pageType)
                        }
                    }
                }
            }
        }

        // Tied to viewLifecycleOwner at RESUMED, so the provider is active only while the view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The activity menu is shared, so only the visible page clears it and inflates its own
            // items.
            if (isThisPage) {
                menu.clear()
                menuInflater.inflate(R.menu.menu_signed_out_product, menu)
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (isThisPage) {
                when (menuItem.itemId) {
                    R.id.sign_out_help ->
                        startActivity(Intent(requireContext(), HelpActivity::class.java))

                    R.id.sign_out_notification ->
                        startActivity(Intent(requireContext(), NoticeListActivity::class.java))
                }
                // While this page is active, every item counts as handled, even ids not matched
                // above; otherwise false lets other providers act.
                return true
            }
            return false
        }

        override fun onPrepareMenu(menu: Menu) {
            if (isThisPage) {
                // The notification icon shows the badge variant when the host MainActivity's
                // badgeCheck is true.
                noticeMenuItem = menu.findItem(R.id.sign_out_notification)
                (activity as? MainActivity)?.let {
                    noticeMenuItem?.setIcon(if (it.badgeCheck()) R.drawable.ic_badget_white else R.drawable.ic_notification_white)
                }
            }
        }
    }

    /**
     * Checks only that the first fragment is of this type, not this instance. Any child fragment
     * or a hidden state makes it false.
     */
    private val isThisPage: Boolean
        get() = parentFragmentManager.fragments.isNotEmpty() &&
                parentFragmentManager.fragments[0] is SignInProductFragment &&
                childFragmentManager.fragments.isEmpty() && !isScreenHide

    /**
     * Empty, so this screen supplies no page title of its own.
     */
    override fun pageTitle(): String {
        return ""
    }

    /**
     * Called by the presenter; the type travels as the same extra the help links use.
     */
    override fun showPage(url: String, type: PageType) {
        CustomTabUtil.launchCustomTab(url, requireContext()) {
            putExtra("EXTRA_WEB_PAGE", type)
        }
    }

    /**
     * Both buttons stop taking clicks while a request runs, and they are re-enabled when
     * inProgress is false.
     */
    override fun progressUpdate(inProgress: Boolean) {
        binding.apply {
            signInButton.signIn.isClickable = !inProgress
            signUpButton.signUp.isClickable = !inProgress
            progressWrapper.progressUpdate(inProgress)
        }
    }

    override fun showError(code: Int, message: String?) {
        // requireActivity throws when detached, hence this check. The cast assumes the host
        // extends BaseActivity.
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(parentFragmentManager, activity, code, message, null)
        }
    }
}
