/*
 * Shows the store purchases as one pager page: a vertical list with load-more and no
 * pull-to-refresh. Each page of data arrives through dataChanged, which copies the lists and runs
 * AddProductsRunnable at once to append rows to the shared adapter. Reaching the end of the list
 * calls onLoadMore to fetch the next page, and a tap passes the row to onStoreProductSelected.
 * findItemBySerial sees only rows already appended.
 */
package jp.co.draratro.swish.ui.fragment.support

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.databinding.LayoutRepairProductListBinding
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.model.repair.RepairProductDisplayModel
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoChildResponse
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.RepairProductsAdapter
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.fragment.BaseFragmentInsetsListener

class StoreTabFragment(
    onLoadMore: (() -> Unit)? = null,
    onStoreProductSelected: ((item: RepairProductDisplayModel) -> Unit)? = null
) : BaseFragment<LayoutRepairProductListBinding>(true) {

    // A page that the fragment manager restores after the activity is recreated is built without
    // callbacks; it then uses those of the pager that its list fragment sets up again.
    private val onLoadMore = onLoadMore ?: { (parentFragment as? RepairProductListFragment)?.adapter?.onStoreLoadMore?.invoke() }
    private val onStoreProductSelected = onStoreProductSelected
        ?: { item: RepairProductDisplayModel -> (parentFragment as? RepairProductListFragment)?.adapter?.onStoreProductSelected?.invoke(item) }

    /**
     * Position and view are ignored; only the tapped row goes on.
     */
    private val itemClickListener = object : OnItemClickListener<RepairProductDisplayModel> {
        override fun onItemClick(position: Int, itemView: View, item: RepairProductDisplayModel) {
            onStoreProductSelected(item)
        }
    }

    /**
     * Built once on first use, so dataChanged and onViewCreated work with the same adapter.
     */
    val adapter by lazy { RepairProductsAdapter(itemClickListener, null) }

    override fun getLayoutId(): Int = R.layout.layout_repair_product_list

    /** Adds a page of store purchases, matched with the service plans and orders loaded so far. */
    fun dataChanged(
        response: RepairProductResponse?,
        isFirstPage: Boolean,
        repairServiceList: List<ServiceInfoChildResponse>,
        orders: List<Any>
    ) = AddProductsRunnable(
        response, this, isFirstPage, ArrayList(repairServiceList), ArrayList(orders.filterIsInstance<OrderPaymentList>())
    ).run()

    /** The listed store purchase with this serial number, if its page is loaded. */
    fun findItemBySerial(serialNumber: String): RepairProductDisplayModel? =
        adapter.dataList.firstOrNull { it.data?.serialNumber == serialNumber }

    /**
     * Returns an empty string.
     */
    override fun pageTitle(): String = ""

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val recyclerView = binding.widgetRefreshView.layoutRv.widgetRecyclerView
        recyclerView.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, BaseFragmentInsetsListener())
            // Only load-more is enabled; the first page comes from dataChanged, not from a refresh
            // gesture.
            binding.widgetRefreshView.smartRefreshLayout.setEnableRefresh(false)
            // The next page is requested through the callback, and AddProductsRunnable ends the
            // load-more when that page arrives.
            binding.widgetRefreshView.smartRefreshLayout.setOnLoadMoreListener { onLoadMore() }
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The spacing is rounded to whole pixels: at a density of 2.625, 18dp gives 47.25
            // pixels and Math.rint makes it 47.
            addItemDecoration(
                ListSpacingItemDecoration(
                    // 18dp converted to pixels
                    Math.rint(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            18f,
                            requireContext().resources.displayMetrics
                        ).toDouble()
                    ).toFloat().toInt()
                )
            )
            setHasFixedSize(true)
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@StoreTabFragment.adapter
        }
    }

}
