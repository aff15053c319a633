/*
 * Shows the user's orders as a paged list in which each order becomes one header row followed by
 * one row per order detail, and each serial number is labelled with the service names that match
 * it. When the view is created, the fragment registers itself with the presenter and asks for
 * service info. The presenter's onGetServiceInfo callback then loads the current page, and each
 * load-more gesture requests the next one. Results, errors and progress come back through the
 * contract callbacks, each posted to the UI thread. The page counter is shared state that
 * addOrders and showError read to decide whether to reset the list or roll back.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.HeaderSpacingItemDecoration
import jp.co.draratro.swish.databinding.FragmentMySonyOrderListBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.order.Order
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.adapter.OrderListAdapter
import jp.co.draratro.swish.ui.contract.MySonyOrderContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.MySonyOrderPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import kotlin.math.round
import org.koin.android.ext.android.inject

class MySonyOrderListFragment : BaseFragment<FragmentMySonyOrderListBinding>(true), MySonyOrderContract.View {
    override fun getLayoutId(): Int = R.layout.fragment_my_sony_order_list
    override fun pageTitle(): String = ""

    private val presenter by inject<MySonyOrderPresenter>()

    private val adapter: OrderListAdapter by lazy { OrderListAdapter() }
    /**
     * One-based number of the last page requested; load-more raises it before requesting and
     * showError lowers it when a later page fails.
     */
    private var page = 1

    override fun onDestroyView() {
        // Detached before the view is torn down, because every callback below touches binding.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before getServiceInfo so that its callbacks reach this fragment.
        presenter.view = this
        ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_OFFICIAL_LINK").also {
            // An empty configured title keeps the layout's own text.
            if (it.title.isNotEmpty()) binding.mySonyOrderOfficialPage.text = it.title
        }

        binding.widgetRefreshView.layoutRv.widgetRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Converts 24dp to whole pixels, so at density 2.0 the header spacing is 48px.
            addItemDecoration(
                HeaderSpacingItemDecoration(
                    round(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f,
                            requireContext().resources.displayMetrics
                        )
                    ).toInt()
                )
            )
            setHasFixedSize(true)
            adapter = this@MySonyOrderListFragment.adapter
        }
        binding.mySonyOrderOfficialPage.setOnClickListener(clickListener)
        // disable pull to refresh, load the next page on load more
        binding.widgetRefreshView.smartRefreshLayout.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // Pre-increment: page goes from 1 to 2 before the request, so a failure can step
                // it back.
                presenter.getOrders(++page)
            }
        }

        // Service info is fetched before any orders, because addOrders matches details against
        // presenter.serviceInfos.
        page = 1
        presenter.getServiceInfo()
    }

    override fun onResume() {
        super.onResume()
        requireActivity()
        TrackingManager.trackingScreen(TrackingEvent.ScreenE02)
    }

    override fun addOrders(contents: MutableList<OrderPaymentList>) {
        activity?.runOnUiThread {
            // Page 1 replaces the list; later pages append.
            if (page == 1) adapter.clear()
            if (contents.isEmpty()) {
                if (page == 1) {
                    binding.mySonyOrderLayout.visibility = View.INVISIBLE
                    binding.ordersEmpty.visibility = View.VISIBLE
                }
                // An empty page ends paging; the empty state appears only if the first page is
                // empty.
                binding.widgetRefreshView.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                binding.mySonyOrderLayout.visibility = View.VISIBLE
                binding.ordersEmpty.visibility = View.INVISIBLE
                val result = arrayListOf<Order>()
                val serviceInfos = presenter.serviceInfos
                contents.forEach { o ->
                    result.add(Order(true, o.orderDate, o.orderNumber, o.orderTotalAmount))
                    // service infos that belong to this order
                    val services = serviceInfos.filter { s -> TextUtils.equals(s.orderNumber, o.orderNumber) }.toMutableList()
                    o.orderDetailList.forEach { d ->
                        d.serialNumbersWithServices = (d.serialNumber ?: emptyList()).associateWith { s ->
                            services.filter { sv -> sv.serialNumber == s }.toMutableList().joinToString("\n") { sv -> sv.serviceName ?: "" }
                        }
                        // Detail row with blank header fields, placed right after its order's
                        // header.
                        result.add(Order(false, "", "", "", d))
                    }
                }
                adapter.addItems(result)
            }
        }
    }

    override fun onGetServiceInfo() {
        presenter.getOrders(page)
    }

    /**
     * Not used by this screen; paged results arrive through addOrders.
     */
    override fun onGetAllOrders(contents: List<OrderPaymentList>) {}

    override fun showError(code: Int, message: String?) {
        activity?.runOnUiThread {
            // Rolling back makes the next load-more retry the failed page, while a first-page
            // failure shows the empty state.
            if (page > 1) page-- else {
                binding.mySonyOrderLayout.visibility = View.INVISIBLE
                binding.ordersEmpty.visibility = View.VISIBLE
            }
            (requireActivity() as BaseActivity<*>).showErrorDialog(parentFragmentManager, activity, code, message, null)
        }
    }

    override fun progressUpdate(show: Boolean) {
        activity?.runOnUiThread {
            binding.progressWrapper.progressUpdate(show)
            // Hiding progress ends any running load-more animation, which is reported as
            // successful even after an error.
            if (!show) binding.widgetRefreshView.smartRefreshLayout.apply {
                finishRefresh()
                finishLoadMore(true)
            }
        }
    }

    private val clickListener = View.OnClickListener { v ->
        if (v.id == R.id.mySonyOrderOfficialPage) {
            val link = ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_OFFICIAL_LINK")
            // Nothing opens when no official URL is configured.
            if (link.url.isNotEmpty()) CustomTabUtil.launchCustomTab(requireContext(), link.url)
        }
    }
}
