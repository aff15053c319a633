/*
 * Shows a list of check-in coupons in a RecyclerView and serves as the view for CouponListPresent.
 * The host hands coupons in through setData; in history mode, set by the EXTRA_IS_HISTORY
 * argument, the fragment instead fetches the received-coupon history from the presenter and hides
 * the description texts and back button. Tapping a coupon's received marker disables it and asks
 * the presenter to receive that coupon. The presenter answers through progressUpdate,
 * updateCouponList, updateHistoryList and showError.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.StoreCouponsListActivity
import jp.co.draratro.swish.ui.adapter.CheckInCouponListAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.contract.CouponListContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.CouponListPresent
import kotlin.math.round
import org.koin.android.ext.android.inject

class CouponListFragment : BaseFragment<androidx.databinding.ViewDataBinding>(false), CouponListContract.View {

    /**
     * Set only by setData; the back button calls onFinish on it, so a click before setData has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: StoreCouponsListActivity.Listener

    /**
     * Resolved through Koin on first access, not when the fragment is built.
     */
    val presenter by inject<CouponListPresent>()

    /**
     * Read from the arguments in onViewCreated, which runs before onResume, so onResume sees the
     * argument value.
     */
    var isHistory = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_list
    }

    /**
     * In history mode the history is requested again every time the fragment resumes, not only
     * once.
     */
    override fun onResume() {
        super.onResume()
        if (isHistory) {
            presenter.getReceivedCouponList()
        }
    }

    override fun onDestroyView() {
        // A request still in flight reports nothing to the view that is gone.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before any presenter call, because every presenter request begins by calling
        // view.progressUpdate.
        presenter.view = this

        arguments?.let {
            isHistory = it.getBoolean("EXTRA_IS_HISTORY", false)
        }

        if (isHistory) {
            this.view!!.findViewById<TextView>(R.id.coupon_list_description).visibility =
                    View.GONE
            this.view!!.findViewById<TextView>(R.id.footer_coupon_description).visibility =
                    View.GONE
            this.view!!.findViewById<Button>(R.id.coupon_list_back_button).visibility =
                    View.GONE
        }

        val recyclerView = this.view!!.findViewById<RecyclerView>(R.id.widget_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 8dp spacing between list items
        val margin = round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                requireContext().resources.displayMetrics
            )
        ).toInt()
        // The 8dp gap is converted to whole pixels: at density 2.0 it gives 16px, and at 1.33 it
        // gives 10.64, which rounds to 11.
        recyclerView.addItemDecoration(ListSpacingItemDecoration(margin))
        recyclerView.isNestedScrollingEnabled = false
        // With no item animator, the full notifyDataSetChanged redraws in updateCouponList show no
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)

        // The lazy adapter may already hold items if setData ran before the view was created.
        recyclerView.adapter = adapter

        this.view!!.findViewById<Button>(R.id.coupon_list_back_button).setOnClickListener {
            listener.onFinish()
        }
    }

    /**
     * Only taps on a coupon_received_marker act. The marker is disabled at once so repeat taps
     * send no second request, and the presenter enables it again only if the request fails.
     */
    private val itemClickListener = object : OnItemClickListener<CheckInCoupon> {
        override fun onItemClick(position: Int, itemView: View, item: CheckInCoupon) {
            when (itemView.id) {
                R.id.coupon_received_marker -> {
                    itemView.isEnabled = false
                    presenter.receiveCoupon(item.issuer_no, itemView)
                }
                else -> {
                }
            }
        }
    }

    override fun pageTitle(): String {
        return ""
    }

    /**
     * Hiding also ends any pull-to-refresh in progress on widget_refresh_view.
     */
    override fun progressUpdate(show: Boolean) {
        if (show) {
            view!!.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)
                ?.show()
        } else {
            view!!.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)
                ?.hide()
            view!!.findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)
                ?.finishRefresh()
        }
    }

    /**
     * Marks only the first item whose issuer_no equals couponID as registered, then redraws the
     * whole list; an unknown id changes nothing but still redraws.
     */
    override fun updateCouponList(couponID: String) {
        val coupon = adapter.dataList.firstOrNull { it.issuer_no == couponID }
        coupon?.let { it.isRegister = true }
        adapter.notifyDataSetChanged()
    }

    /**
     * An empty list only shows the empty-history text; a non-empty list hides it and replaces the
     * adapter's items through setItems.
     */
    override fun updateHistoryList(historyCoupons: MutableList<CheckInCoupon>) {
        if (historyCoupons.isEmpty()) {
            view!!.findViewById<TextView>(R.id.coupon_history_empty).visibility =
                    View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.coupon_history_empty).visibility =
                    View.GONE
            adapter.setItems(historyCoupons)
        }
    }

    override fun showError(code: Int, msg: String?) {
        // No dialog is shown once the fragment has no activity; otherwise the host is cast to
        // BaseActivity to show it.
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                parentFragmentManager,
                activity,
                code,
                msg
            )
        }
    }

    /**
     * Stores the listener and appends the coupons through addItems; an empty list adds nothing but
     * still sets the listener.
     */
    fun setData(data: List<CheckInCoupon>, listener: StoreCouponsListActivity.Listener) {
        this.listener = listener

        if (data.isNotEmpty()) {
            adapter.addItems(data)
        }
    }

    /**
     * Built on first use, whether that is setData or onViewCreated, with itemClickListener wired
     * in for every row.
     */
    private val adapter by lazy { CheckInCouponListAdapter(itemClickListener) }
}
