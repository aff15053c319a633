/*
 * Shows the products tab as a list, loads it through an injected presenter, and lays the sign-in,
 * manual-registration and product-detail screens as child fragments over the list in a shared
 * container. onViewCreated wires back handling, the toolbar menu, the tab event listener, the
 * recycler, pull-to-refresh and the empty-state links, and gives the presenter this fragment as
 * its view. onResume checks sign-in status through MainActivity and asks the presenter for
 * products on the first resume only. Results come back through the ProductsContract.View
 * overrides. Each child gets childFragmentListener, whose onBack hides the container and then
 * reloads or shows sign-in; productFromRegisterPage, set by the tab event, steers that step once.
 */
package jp.co.draratro.swish.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

import com.google.android.material.appbar.AppBarLayout

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.custom.StickyHeaderLayoutManager
import jp.co.draratro.swish.databinding.FragmentProductsBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.HelpActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.NoticeListActivity
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.ProductsAdapter
import jp.co.draratro.swish.ui.contract.ProductsContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailFragment
import jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterManualFragment
import jp.co.draratro.swish.ui.presenter.ProductsPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.ToastUtil

import kotlin.math.round

import org.koin.android.ext.android.inject

/**
 * Implements ProductsContract.View so the presenter can push list data, loading state and errors
 * back into this fragment.
 */
class ProductsListFragment :
    BaseFragment<FragmentProductsBinding>(true),
    ProductsContract.View {

    /**
     * Passed as previousScreenCallback to every child this fragment adds, so it runs whenever a
     * sign-in, register or detail child goes back.
     */
    private val childFragmentListener =
        object : BaseFragment.Listener {
            override fun onBack(clickCancel: Boolean) {
                // When the fragment was opened with EXTRA_IS_COME_OVER, backing out of the child
                // calls close() instead of returning to the list.
                if (isComeOverScreen) {
                    // exit
                    close()
                    return
                }
                // A product delivered by the tab event picks what back does: with a management
                // code its detail screen opens and nothing else runs; with an empty code a pending
                // toast is shown and the normal return to the list follows. The field is cleared
                // in both branches, so it acts only once.
                if (productFromRegisterPage != null) {
                    if (productFromRegisterPage!!.ownProductMgtCd.isNotEmpty()) {
                        // transfer to detail screen
                        transToDetailFragment(productFromRegisterPage!!)
                        productFromRegisterPage = null
                        return
                    } else {
                        context?.let { ToastUtil.show(it, R.string.register_request_pending_message) }
                        productFromRegisterPage = null
                    }
                }

                activity?.title = getString(R.string.bottom_product_title)
                homeCurrentFragmentTag = "jp.co.draratro.swish.ui.fragment.home.ProductsListFragment"
                showBackMenu(false)
                binding.childFragmentViewContainer.visibility = View.GONE
                // Outside MainActivity the list is shown again, but neither sign status nor
                // products are refreshed.
                if (activity !is MainActivity) return
                (activity as? MainActivity)?.checkUncuorSignStatus { value ->
                    if (this@ProductsListFragment.isDetached) return@checkUncuorSignStatus
                    if (!value) {
                        startUnSignInScreen()
                    } else {
                        presenter.getProducts()
                    }
                }
            }
        }

    /**
     * Koin supplies the presenter; its view is set in onViewCreated and it is detached in
     * onDestroyView.
     */
    val presenter: ProductsPresenter by inject()

    /**
     * Lazy because requireContext() needs an attached fragment; the first access is in
     * onViewCreated.
     */
    val adapter: ProductsAdapter by lazy {
        ProductsAdapter(itemClickListener, requireContext())
    }

    /**
     * Only the first onResume triggers a load; later loads come from pull-to-refresh or from a
     * child going back.
     */
    private var isFirstRequest = true

    private var isComeOverScreen: Boolean = false // Register manual come over from other screen

    /**
     * Set by the "#bototm_tab_prod" event and consumed, then cleared, by the next child onBack.
     */
    private var productFromRegisterPage: Product? = null
    private var noticeMenuItem: MenuItem? = null
    /**
     * Each callback does nothing while any child fragment is present or another bottom tab is
     * selected, so the toolbar menu belongs to the list only while it is showing.
     * onMenuItemSelected returns false in those cases.
     */
    private val menuProvider =
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                if (childFragmentManager.fragments.isNotEmpty()) {
                    return
                }
                if (currentNavigationSelectedId != NAV_PRODUCTS_ID) {
                    return
                }
                // Clearing first keeps entries from an earlier inflation from appearing twice.
                menu.clear()
                menuInflater.inflate(R.menu.menu_top_toolbar, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (childFragmentManager.fragments.isNotEmpty()) {
                    return false
                }
                if (currentNavigationSelectedId != NAV_PRODUCTS_ID) {
                    return false
                }
                when (menuItem.itemId) {
                    R.id.help -> {
                        startActivity(Intent(requireContext(), HelpActivity::class.java))
                    }
                    R.id.notice -> {
                        startActivity(Intent(requireContext(), NoticeListActivity::class.java))
                    }
                }
                // Returns true for every item once the guards pass, including ids other than help
                // and notice.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                if (childFragmentManager.fragments.isNotEmpty()) {
                    return
                }
                if (currentNavigationSelectedId != NAV_PRODUCTS_ID) {
                    return
                }
                // The notice icon follows MainActivity.badgeCheck(): the enabled drawable when it
                // returns true, the disabled one otherwise.
                noticeMenuItem = menu.findItem(R.id.notice)
                (activity as? MainActivity)?.let {
                    noticeMenuItem?.setIcon(if (it.badgeCheck()) R.drawable.ic_notice_enable else R.drawable.ic_notice_disable)
                }
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_products

    override fun pageTitle(): String = ""

    private val eventsListener =
        object : EventListener {
            override fun onEvent(obj: Any?, eventName: String) {
                // Events can arrive while no view exists; touching binding then would fail, so
                // they are dropped.
                if (view == null) return
                when (eventName) {
                    "#bototm_tab_prod" -> {
                        binding.widgetRefreshView.layoutRv.widgetRecyclerView.scrollToPosition(0)

                        // Any payload that is not a Product only scrolls the list back to the top.
                        if (obj is Product) {
                            productFromRegisterPage = obj
                        }
                    }
                }
            }
        }

    /**
     * Always clears first. An empty list shows the empty-state layout and hides the list with
     * INVISIBLE. Otherwise two blank Product() items take positions 0 and 1 before the real ones,
     * so three products give five adapter items; itemClickListener treats position 1 as the
     * registration slot.
     */
    override fun addProducts(products: List<Product>) {
        adapter.clear()
        if (products.isEmpty()) {
            binding.productsEmpty.productsEmpty.visibility = View.VISIBLE
            binding.productsLayout.visibility = View.INVISIBLE
            return
        }
        binding.productsEmpty.productsEmpty.visibility = View.INVISIBLE
        binding.productsLayout.visibility = View.VISIBLE
        // two leading placeholder items before the products
        adapter.addItem(Product())
        adapter.addItem(Product())
        adapter.addItems(products)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the host's main logo and shows its toolbar layout; either lookup may find nothing,
        // in which case the call is skipped.
        activity?.findViewById<ImageView>(R.id.main_logo)?.visibility = View.GONE
        activity?.findViewById<AppBarLayout>(R.id.top_toolbar_layout)?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // The presenter drops this view before the base class tears the view down.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showBackMenu(false)
        // While hidden, the menu refresh, sign check and title are skipped, yet isFirstRequest is
        // still reset and tracking still sent, so a first resume while hidden makes no initial
        // load here.
        if (!this.isHidden) {
            requireActivity().invalidateOptionsMenu()
            // Captured before isFirstRequest is reset below, so the asynchronous callback still
            // sees whether this was the first resume.
            val requestNow = isFirstRequest
            activity.let {
                (it as? MainActivity)?.checkUncuorSignStatus { value ->
                    if (this.isDetached) return@checkUncuorSignStatus
                    // Not signed in clears the list and shows the sign-in child, whether or not
                    // this is the first resume.
                    if (!value) {
                        startUnSignInScreen()
                        return@checkUncuorSignStatus
                    }
                    if (requestNow) {
                        presenter.getProducts()
                    }
                }
            }
            activity?.title = getString(R.string.bottom_product_title)
        }
        isFirstRequest = false

        // tracking
        TrackingManager.trackingScreen(TrackingEvent.ScreenC01)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the callback goes away with the view; every back press is
        // handed to pop(true).
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    pop(true)
                }
            },
        )

        // Add menu items without overriding methods in the Activity
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        EventCenter.addListener(eventsListener, "#bototm_tab_prod")
        // Set before any getProducts call, including the one triggered from onResume.
        presenter.view = this

        // A missing argument or bundle counts as false.
        isComeOverScreen = arguments?.getBoolean("EXTRA_IS_COME_OVER") ?: false

        // Opens registration at once, still subject to the sign-in check inside
        // startProductRegisterManualScreen.
        if (isComeOverScreen) {
            startProductRegisterManualScreen()
        }

        context?.let { ctx ->
            binding.widgetRefreshView.layoutRv.widgetRecyclerView.apply {
                layoutManager =
                    StickyHeaderLayoutManager()
                // Converts 8dp to pixels and rounds, for example 8 × 2.75 density gives 22px, used
                // as list item spacing.
                val spacing =
                    round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, ctx.resources.displayMetrics)).toInt()
                addItemDecoration(ListSpacingItemDecoration(spacing))
                setHasFixedSize(true)
                adapter = this@ProductsListFragment.adapter
            }
        }

        binding.widgetRefreshView.smartRefreshLayout.run {
            // Only pull-to-refresh is used; the refresh animation is ended in progressUpdate once
            // loading stops.
            isEnableLoadMore = false
            setOnRefreshListener {
                presenter.getProducts()
            }
        }

        // The help button is hidden when the configured title is empty, and a click does nothing
        // when the URL is empty.
        val supportLink1 =
            ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_PRODUCTS_SUPPORT_LINK1")
        binding.productsEmpty.apply {
            supportHelpView1.isVisible = supportLink1.title.isNotEmpty()
            supportHelpView1.findViewById<View>(R.id.button)?.apply {
                (this as Button).text = supportLink1.title
                setOnClickListener {
                    if (supportLink1.url.isNotEmpty()) {
                        CustomTabUtil.launchCustomTab(
                            supportLink1.url,
                            requireContext(),
                        ) {
                            // The link type picks the PageType put as EXTRA_WEB_PAGE in the block
                            // given to launchCustomTab; any type not listed falls back to
                            // PageType.LINK.
                            val pageType =
                                when (supportLink1.linkType) {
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

        // Same handling as the first link, read from the second config key.
        val supportLink2 =
            ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_PRODUCTS_SUPPORT_LINK2")
        binding.productsEmpty.apply {
            supportHelpView2.isVisible = supportLink2.title.isNotEmpty()
            supportHelpView2.findViewById<View>(R.id.button)?.apply {
                (this as Button).text = supportLink2.title
                setOnClickListener {
                    if (supportLink2.url.isNotEmpty()) {
                        CustomTabUtil.launchCustomTab(
                            supportLink2.url,
                            requireContext(),
                        ) {
                            val pageType =
                                when (supportLink2.linkType) {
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

        binding.productsEmpty.apply {
            // The empty state's add button opens manual registration through the same sign-in
            // check.
            addProductView.button.setOnClickListener {
                startProductRegisterManualScreen()
            }
        }
        adapter.showRegisterButton = true
    }

    private val itemClickListener =
        object : OnItemClickListener<Product> {
            override fun onItemClick(position: Int, view: View, item: Product) {
                // Position 1 and items with an empty management code are not opened as details;
                // only a Button tap on them starts registration, and other taps are ignored.
                if (position == 1 || item.ownProductMgtCd.isEmpty()) {
                    if (view is Button) {
                        startProductRegisterManualScreen()
                    }
                } else {
                    transToDetailFragment(item)
                }
            }
        }

    override fun progressUpdate(loading: Boolean) {
        binding.progressWrapper.progressUpdate(loading)
        // The refresh animation is finished whenever loading ends, whether the request succeeded
        // or failed.
        if (loading.not()) {
            binding.widgetRefreshView.smartRefreshLayout.finishRefresh()
        }
    }

    override fun showMasterError(code: Int, message: String?) {
        // The dialog is shown only while attached; the list contents are left as they were.
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                parentFragmentManager,
                activity,
                code,
                message,
                null,
            )
        }
    }

    override fun showProductsError(code: Int, message: String?) {
        // Switches to the empty state before the dialog, so the support links and add button stay
        // reachable after a failed load.
        binding.productsEmpty.productsEmpty.visibility = View.VISIBLE
        binding.productsLayout.visibility = View.INVISIBLE
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                parentFragmentManager,
                activity,
                code,
                message,
                null,
            )
        }
    }

    // Clears the list and shows the sign-in screen in the child container
    private fun startUnSignInScreen() {
        // Reuses the empty-list path of addProducts so no stale products remain under the sign-in
        // screen.
        addProducts(emptyList())
        binding.childFragmentViewContainer.visibility = View.VISIBLE
        val signInFragment = SignInProductFragment()
        signInFragment.arguments = Bundle()
        signInFragment.previousScreenCallback = childFragmentListener
        addFragment(CHILD_FRAGMENT_CONTAINER_ID, signInFragment, "jp.co.draratro.swish.ui.fragment.home.SignInProductFragment")
    }

    /** Start product register manual screen of swish
     * Judge the signIn status first
     * first not signIn - show the signIn screen
     * second user has signed in, show the register screen
     */
    fun startProductRegisterManualScreen() {
        (activity as? MainActivity)?.checkUncuorSignStatus { value ->
            if (currentNavigationSelectedId != NAV_PRODUCTS_ID) return@checkUncuorSignStatus
            // The status arrives asynchronously; if the user has left the products tab meanwhile,
            // nothing is opened.
            if (!value) {
                startUnSignInScreen()
            } else {
                binding.childFragmentViewContainer.visibility = View.VISIBLE
                val registerFragment =
                    ProductRegisterManualFragment()
                registerFragment.arguments = Bundle()
                registerFragment.previousScreenCallback = childFragmentListener
                addFragment(
                    CHILD_FRAGMENT_CONTAINER_ID,
                    registerFragment,
                    "jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterManualFragment",
                )
            }
        }
    }

    /**
     * No sign-in check is made here; the product goes to the detail screen as the parcelable
     * EXTRA_ITEM. It is called from list taps and from childFragmentListener.onBack.
     */
    fun transToDetailFragment(item: Product) {
        binding.childFragmentViewContainer.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_ITEM", item)
        val detailFragment =
            ProductDetailFragment()
        detailFragment.arguments = bundle
        detailFragment.previousScreenCallback = childFragmentListener
        addFragment(
            CHILD_FRAGMENT_CONTAINER_ID,
            detailFragment,
            "jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailFragment",
        )
    }

    companion object {
        // view id of the container holding the child screens
        private const val CHILD_FRAGMENT_CONTAINER_ID = R.id.child_fragment_view_container

        // bottom navigation id of the products tab
        private const val NAV_PRODUCTS_ID = R.id.nav_products
    }
}
