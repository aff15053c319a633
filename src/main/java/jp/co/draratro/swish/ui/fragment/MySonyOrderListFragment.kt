/*
 * Shows the user's orders as a paged, flattened list, with a link to an official page above it.
 * Page 1 is requested once the activity is created. Each further page is requested from the
 * pull-up handler. The presenter answers through showOrders, showError and setLoading, and each
 * hops onto the UI thread. The shared page counter ties these together: it is raised before each
 * request, lowered again when a later page fails, and checked to decide whether to clear the list
 * or show the empty state. The presenter's view is set in onViewCreated and released in
 * onDestroyView.
 */
package jp.co.draratro.swish.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adobe.mobile.Config
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.Hashtable

import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.order.Order
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.presenter.MySonyOrderPresenter

import org.koin.android.ext.android.inject

import k8.AnalyticsConstants
import k8.AnalyticsTracker

import m8.SpacingItemDecoration

import v8.OrderAdapter

import w8.MySonyOrderView

import kotlin.math.round

class MySonyOrderListFragment : BaseFragment(), MySonyOrderView {

    companion object

    override fun getLayoutResId() = R.layout.fragment_my_sony_order_list

    override fun getScreenName() = ""

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * Injected once per fragment instance, so it outlives view recreation; only its view reference
     * is reset and released per view.
     */
    private val presenter: MySonyOrderPresenter by inject()

    private val adapter by lazy { OrderAdapter() }

    /**
     * Page currently requested or shown, starting at 1; showError and showOrders read it to tell a
     * first load from a later one.
     */
    private var page = 1

    /**
     * onActivityCreated runs after onViewCreated, so presenter.view is already set when this first
     * request's callbacks arrive; resetting page restarts paging whenever the activity is
     * recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        page = 1
        presenter.loadOrders(page)
    }

    /**
     * Released before the view goes away so later presenter callbacks do not target a destroyed
     * view; the callbacks also null-check view.
     */
    override fun onDestroyView() {
        presenter.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(requireActivity(), Hashtable())
        AnalyticsTracker.trackState(AnalyticsConstants.MY_SONY_ORDER_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.view = this

        // The title is read once here; an empty title keeps whatever text the layout already has.
        val link = presenter.getLink("KEY_OFFICIAL_LINK")
        if (link.title.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.my_sony_order_official_page).text = link.title
        }

        // Converts 24dp to whole pixels for the gap between items, e.g. density 2.0 gives 48px and
        // density 2.625 gives 63px.
        val padding = round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, requireContext().resources.displayMetrics)
        ).toInt()

        requireView().findViewById<RecyclerView>(R.id.widget_recycler_view).apply {
            setHasFixedSize(true)
            setLayoutManager(LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false))
            addItemDecoration(SpacingItemDecoration(padding))
            // The qualified name is needed because inside apply a bare adapter means
            // RecyclerView.adapter, not the fragment's lazy OrderAdapter.
            adapter = this@MySonyOrderListFragment.adapter
        }

        requireView().findViewById<TextView>(R.id.my_sony_order_official_page).setOnClickListener(officialLinkClickListener)

        requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view).apply {
            J = false
            // loads the next page
            z {
                // Pre-increment, so the new page number is stored before the request; if that page
                // fails, showError steps it back.
                presenter.loadOrders(++page)
            }
        }
    }

    /**
     * The link is looked up again on each click, and nothing opens when its URL is empty.
     */
    private val officialLinkClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.my_sony_order_official_page -> {
                presenter.apply {
                    val link = getLink("KEY_OFFICIAL_LINK")
                    if (link.url.isNotEmpty()) {
                        startActivity(
                            Intent(requireContext(), CommonWebViewActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("EXTRA_URL", link.url)
                        )
                    }
                }
            }
        }
    }

    /**
     * On page 1 the empty view replaces the list. On a later page the counter is stepped back, so
     * the next request retries the same page, e.g. page 3 fails, page drops to 2, and ++page asks
     * for 3 again.
     */
    override fun showError(message: String, code: Int) {
        activity?.runOnUiThread {
            if (page == 1) {
                view?.findViewById<NestedScrollView>(R.id.my_sony_order_layout)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.orders_empty)?.visibility = View.VISIBLE
            } else {
                page--
            }
            BaseActivity.showErrorDialog(activity, code, message)
        }
    }

    /**
     * Hiding the progress bar and ending the refresh state only on false keeps the pull-up control
     * busy for the whole request.
     */
    override fun setLoading(isLoading: Boolean) {
        activity?.runOnUiThread {
            if (isLoading)
                view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.show()
            else
                view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.hide()

            if (!isLoading) {
                view?.findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.let {
                    it.p()
                    it.i(true)
                }
            }
        }
    }

    override fun showOrders(contents: List<OrderPaymentList>) {
        activity?.runOnUiThread {
            // Clearing first on page 1 makes a fresh first load replace old rows instead of adding
            // to them.
            if (page == 1) adapter.clear()

            if (contents.isEmpty()) {
                if (page == 1) {
                    view?.findViewById<NestedScrollView>(R.id.my_sony_order_layout)?.visibility = View.INVISIBLE
                    view?.findViewById<TextView>(R.id.orders_empty)?.visibility = View.VISIBLE
                }
                // Reached for any empty page; the empty state is shown only when the first page
                // itself has nothing.
                view?.findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.x(false)
            } else {
                view?.findViewById<NestedScrollView>(R.id.my_sony_order_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.orders_empty)?.visibility = View.INVISIBLE
                // Each payment becomes one header row (flag true, date, number, total) followed by
                // one row per detail, e.g. two payments with 3 and 1 details give 6 rows.
                val list = ArrayList<Order>()

                contents.forEach {
                    list.add(
                        Order(true, it.orderDate, it.orderNumber, it.orderTotalAmount)
                    )
                    (it.orderDetailList).forEach { orderDetailList ->
                        list.add(
                            Order(orderDetail = orderDetailList)
                        )
                    }
                }
                adapter.setItems(list)
            }
        }
    }
}
