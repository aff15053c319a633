/*
 * Shows a list of `Product` items with pull-to-refresh, an empty-state layout and a detail pane
 * embedded in the same screen. The presenter is attached in `onViewCreated` and detached in
 * `onDestroyView`; it reports back through `setLoading`, `showProducts`, `showError` and
 * `showMessage`. Tapping a row reveals `product_view_container` and puts a `ProductViewFragment`
 * in it, and that fragment's close listener hides the container again. The manual menu item starts
 * `ProductRegisterManualActivity` with request code 1000, and an OK result reloads the list.
 * Master data is reloaded on refresh, or at view creation when the saved copy is more than 12
 * hours old.
 */
package jp.co.draratro.swish.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.mobile.Config
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.ProductRegisterManualActivity
import jp.co.draratro.swish.ui.ProductViewFragment
import jp.co.draratro.swish.ui.presenter.ProductsPresenter
import analytics.AnalyticsConstants
import analytics.AnalyticsTracker
import decorations.SpacingItemDecoration
import org.koin.android.ext.android.inject
import events.EventBus
import events.EventListener
import adapters.ItemClickListener
import adapters.ProductAdapter
import smartrefresh.OnRefreshListener
import views.ProductsView
import java.util.Hashtable

class ProductsFragment : BaseFragment(), ProductsView {

    private val presenter: ProductsPresenter by inject()

    /**
     * Lazy because `itemClickListener` is declared further down and would still be null during an
     * eager initializer; the getter below always returns this one instance.
     */
    private val adapterLazy = kotlin.lazy { ProductAdapter(itemClickListener) }
    private val adapter : ProductAdapter get() = adapterLazy.value

    /**
     * Every view lookup uses `?.`, so calls arriving after the view is destroyed do nothing; the
     * false branch also acts on the refresh layout.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.let {
                it.b()
            }
        } else {
            view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.let {
                it.a()
            }
            view?.findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.let {
                it.p()
            }
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_products
    }

    override fun showMessage(message: String?, resId: Int) {
        // Unlike `showError`, this leaves the list and empty-state visibility as they are.
        BaseActivity.showErrorMessage(activity, resId, message)
    }

    override fun showError(message: String?, resId: Int) {
        // Swaps to the empty-state layout before showing the message; `INVISIBLE` keeps the list's
        // space in the layout.
        view?.findViewById<LinearLayout>(R.id.products_empty)?.let {
            it.visibility = View.VISIBLE
        }

        view?.findViewById<FrameLayout>(R.id.products_layout)?.let {
            it.visibility = View.INVISIBLE
        }

        BaseActivity.showErrorMessage(activity, resId, message)
    }

    override fun showProducts(products: MutableList<Product>) {
        // Clearing first means an empty result leaves no stale rows behind the empty-state layout.
        adapter.clear()
        if (products.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.products_empty)?.let {
                it.visibility = View.VISIBLE
            }

            view?.findViewById<FrameLayout>(R.id.products_layout)?.let {
                it.visibility = View.INVISIBLE
            }

            return
        }

        view?.findViewById<LinearLayout>(R.id.products_empty)?.let {
            it.visibility = View.INVISIBLE
        }

        view?.findViewById<FrameLayout>(R.id.products_layout)?.let {
            it.visibility = View.VISIBLE
        }

        adapter.addItems(products)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 matches the request code used for the manual menu item; a cancelled result leaves
        // the list unchanged.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadProducts()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the host activity's app bar if it has one; with no activity attached this does
        // nothing.
        activity?.let { activity ->
            val appBar = activity.findViewById<AppBarLayout>(R.id.appbar)
            appBar?.visibility = View.VISIBLE
        }
    }


    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.manual -> {
                // Launching here still falls through to `super`, whose return value is passed on.
                startActivityForResult(
                        Intent(requireContext(), ProductRegisterManualActivity::class.java),
                        1000
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with `collectLifecycleData` in `onResume` for Adobe Mobile lifecycle tracking.
        Config.pauseCollectingLifecycleData()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Shows the manual item only when the menu contains it.
        val mailMenuItem: MenuItem? = menu.findItem(R.id.manual)
        if (mailMenuItem != null) {
            mailMenuItem.isVisible = true
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        val activity : Activity = requireActivity()
        // An empty `Hashtable` sends no extra context data with the lifecycle call.
        Config.collectLifecycleData(activity, Hashtable<String, Any>())

        AnalyticsTracker.trackPage(AnalyticsConstants.ProductsScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        EventBus.register(tabListener, "#bototm_tab_prod")
        requireView().findViewById<RecyclerView>(R.id.widget_recycler_view).apply {
            // 8 dip becomes pixels by screen density and is rounded, e.g. 16 px at density 2.0 and
            // 21 px at 2.625.
            val spacingPixel = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, requireContext().resources.displayMetrics)).toInt()
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(spacingPixel))
            // The qualified name is needed because inside `apply` a bare `adapter` is the
            // `RecyclerView` property itself.
            adapter = this@ProductsFragment.adapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view).apply {
            x(false)
            // A pull-to-refresh reloads the products and the master data together.
            j0 = OnRefreshListener {
                presenter.loadProducts()
                presenter.loadMaster()
            }
        }

        presenter.loadProducts()

        // Reload master data once the saved copy is older than 12 hours
        val prefs = BaseApp.instance().preferences()
        // A missing key reads as 0, so the elapsed time is huge and master data loads on first
        // use.
        val referenceTime = prefs.get("KEY_SAVED_MASTER_TIME", 0L as Number).toLong()
        val currentTime = System.currentTimeMillis()
        // The limit is 12*60*60*1000 = 43,200,000 ms; a copy saved 13 hours earlier differs by
        // 46,800,000 and triggers a load.
        if (currentTime - referenceTime > 12*60*60*1000) {
            presenter.loadMaster()
        }
    }

    private val detailCloseListener = object : ProductViewFragment.CloseListener {
        override fun onClose() {
            // Restores the list title and hides the detail container; `requireView()` throws if
            // this runs after the view is destroyed.
            val activity : Activity? = activity
            activity?.title = getString(R.string.product_title)
            val actionBar: ActionBar? = (getActivity() as? AppCompatActivity)?.supportActionBar
            actionBar?.m(false)
            requireView().findViewById<FrameLayout>(R.id.product_view_container).let {
                it.visibility = View.GONE
            }
        }
    }

    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(view: View, data: Any, position: Int) {
            val item : Product = data as Product
            // The container is made visible before the fragment goes into it, so the new detail is
            // shown immediately.
            requireView().findViewById<FrameLayout>(R.id.product_view_container).let {
                it.visibility = View.VISIBLE
            }

            // Each tap creates a new detail fragment, and it replaces the one already in the
            // container under the same tag.
            val details = ProductViewFragment.newInstance(item, detailCloseListener)
            replaceFragment(R.id.product_view_container, details, ProductViewFragment.TAG)
        }
    }

    companion object {
        private val TAG = ProductsFragment::class.java.simpleName
    }

    private val tabListener = object : EventListener {
        override fun onEvent(emitter: Any?, name: String, param: Any?) {
            when (name) {
                "#bototm_tab_prod"-> {
                    // Scrolls the list back to the top on the products tab event; does nothing
                    // when the view is gone.
                    view?.findViewById<RecyclerView>(R.id.widget_recycler_view)?.scrollToPosition(0)
                }
            }
        }
    }
}
