/*
 * Shows one series' products as a paged, pull-to-refresh, single-column list and opens a tapped
 * product's URL in CommonWebViewActivity. onViewCreated reads the series name, memo and id from
 * the arguments, sets up the RecyclerView and refresh layout, attaches itself to the injected
 * presenter and requests page 1. The presenter answers through showProducts, showError and
 * progressUpdate. The shared page counter ties these together: refresh resets it to 1, load-more
 * raises it before the request, showProducts replaces the list only on page 1, and showError gives
 * a failed page back.
 */
package jp.co.draratro.swish.ui.fragment.category

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.GridSpacingItemDecoration
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.SeriesProduct
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.ProgressUpdateRunnable
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.ProductListAdapter
import jp.co.draratro.swish.ui.contract.ProductListContract
import jp.co.draratro.swish.ui.fragment.FootLessFragment
import jp.co.draratro.swish.ui.presenter.ProductListPresenter
import kotlin.math.round
import org.koin.android.ext.android.inject

class CategoryProductListFragment : FootLessFragment(), ProductListContract.View {

    /**
     * Last requested page, counted from 1; showProducts reads it to choose between replacing and
     * appending, so it must hold the page of the pending request.
     */
    var page = 1

    private val presenter by inject<ProductListPresenter>()
    /**
     * Series id sent with every page request; empty when the argument is missing.
     */
    private var category: String = ""

    private var pageTitle: String = ""

    /**
     * Lazy, so the adapter is built on first use, after itemClickListener below has been set; an
     * eager initializer here would run first and pass a listener that is still null.
     */
    private val adapter by lazy { ProductListAdapter(itemClickListener) }

    private val itemClickListener = object : OnItemClickListener<SeriesProduct> {
        override fun onItemClick(position: Int, view: View, item: SeriesProduct) {
            // A tap on an item whose URL is null or blank does nothing.
            item.url.takeIf { !it.isNullOrBlank() }?.let { url ->
                requireContext().let {
                    startActivity(
                        Intent(it, CommonWebViewActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("EXTRA_URL", item.url)
                    )
                }

            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_product_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before the first request at the end of this method, so presenter callbacks
        // always find a view.
        presenter.view = this

        pageTitle = arguments?.getString("EXTRA_PRODUCT_SERIES_NAME") ?: ""

        activity?.title = pageTitle

        requireView().findViewById<TextView>(R.id.product_list_memo)!!.apply {
            text = arguments?.getString("EXTRA_PRODUCT_SERIES_MEMO") ?: ""
        }

        category = arguments?.getString("EXTRA_PRODUCT_SERIES_ID") ?: ""

        requireView().findViewById<RecyclerView>(R.id.widget_recycler_view)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)

            // 15 dp turned into pixels and rounded, e.g. 30 px at density 2.0, used as both the
            // item gap and the padding around the list.
            val spacing = 15
            val size = round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    spacing.toFloat(),
                    requireContext().resources.displayMetrics
                )
            ).toInt()
            addItemDecoration(GridSpacingItemDecoration(size))

            setPadding(size, size, size, size)

            setHasFixedSize(true)

            adapter = this@CategoryProductListFragment.adapter
        }

        with(requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)!!) {
            // Refresh restarts at page 1, so showProducts clears the old items; finishRefresh runs
            // as soon as the request is issued, not when its results arrive.
            setOnRefreshListener {
                page = 1
                getProducts(page)
                it.finishRefresh()
            }
            setOnLoadMoreListener {
                // Pre-increment: the request uses the next page and page keeps that value, which
                // showError lowers again if the load fails.
                getProducts(++page)
                it.finishLoadMore()
            }
        }
        getProducts(page)

        // The menu provider acts only while the view is at least RESUMED and is removed with the
        // view.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.clear()
            menuInflater.inflate(R.menu.menu_base, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                android.R.id.home -> {
                    close(false)
                }
                R.id.base_menu_favorites -> {
                    val url =
                        ConfigHelper.getProductFavoriteUrl(BaseApp.instance.presenter.sharedPref)
                    startActivity(
                        Intent(requireContext(), CommonWebViewActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("EXTRA_URL", url)
                    )
                }
            }

            return true
        }

        override fun onPrepareMenu(menu: Menu) {
            menu.findItem(R.id.base_menu_favorites)?.isVisible = true
        }
    }

    /**
     * Load-more is enabled again on every request; showProducts turns it off when a page comes
     * back empty, which marks the end of the list.
     */
    fun getProducts(page: Int) {
        requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)!!
            .setEnableLoadMore(true)
        presenter.getProducts(page, category)
    }

    override fun showProducts(products: List<SeriesProduct>) {
        // Posted to the UI thread because it changes the adapter and views.
        requireActivity().runOnUiThread {
            // Page 1 means an initial load or a refresh, so the list is replaced; any later page
            // is appended.
            if (page == 1) {
                adapter.clear()
            }
            // An empty page stops further load-more until the next getProducts call or a refresh.
            if (products.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)
                    ?.setEnableLoadMore(false)
            } else if (products.isNotEmpty()) {
                adapter.addItems(products)
            }
        }
    }

    override fun showError(code: Int, message: String) {
        // A failed load-more gives its page back so the next load-more requests it again.
        if (page > 1) page--
        (requireActivity() as BaseActivity<*>).showErrorDialog(
            parentFragmentManager,
            requireActivity(),
            code,
            message
        )
    }

    override fun progressUpdate(isShow: Boolean) {
        requireActivity().runOnUiThread(ProgressUpdateRunnable(1, this, isShow))
    }

    /**
     * Title read from the arguments in onViewCreated; empty before then.
     */
    override fun pageTitle() = pageTitle

    override fun onDestroyView() {
        // The presenter is detached before the fragment's view is torn down, so it no longer holds
        // this view; onViewCreated attaches it again when the view is recreated.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked each time the fragment resumes, not just once.
        requireActivity().let {
            TrackingManager.trackingScreen(
                TrackingEvent.ScreenF02
            )
        }
    }

}
