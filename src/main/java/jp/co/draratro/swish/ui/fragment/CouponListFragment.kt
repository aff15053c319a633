/*
 * Shows a vertical list of check-in coupons. In normal mode the host activity supplies the list
 * through setCoupons. In history mode the list comes from the received-coupon history API, fetched
 * each time the fragment resumes. The history flag is read from the fragment arguments, and it
 * also hides the description, footer and back button. Tapping a coupon's register button disables
 * that button, shows progress and subscribes to the receive-coupon API with a callback that holds
 * the presenter and the button. markCouponRegistered then flags the matching coupon. The presenter
 * is attached in onViewCreated, and the later view-dependent calls rely on that having run.
 */
package jp.co.draratro.swish.ui.fragment

import adapters.CouponListAdapter
import adapters.ItemClickListener
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import decorations.SpacingItemDecoration
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.model.ReceivedCouponNo
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.StoreCouponsListActivity
import jp.co.draratro.swish.ui.presenter.CouponListPresenter
import jp.co.draratro.swish.ui.presenter.ReceiveCouponCallback
import jp.co.draratro.swish.ui.presenter.ReceivedHistoryCallback
import kotlin.math.round
import org.koin.android.ext.android.inject
import rx.RxUtils
import views.CouponListView

class CouponListFragment : BaseFragment(), CouponListView {

    companion object {
        /**
         * Argument key for the mode flag; a missing key or false means normal list mode.
         */
        private const val EXTRA_IS_HISTORY = "EXTRA_IS_HISTORY"
    }

    // Presenter
    private val presenter: CouponListPresenter by inject()

    // Adapter
    private val adapter: CouponListAdapter by lazy { CouponListAdapter(itemListener) }

    // Listener
    private lateinit var listener: StoreCouponsListActivity.CouponListListener

    // Attributes
    private var isHistory = false

    override fun getLayoutId(): Int = R.layout.fragment_coupon_list

    override fun isHeaderVisible(): Boolean = false

    override fun getTitle(): String = ""

    /**
     * The presenter is attached first, so presenter.getAttachedView() in onResume and in the click
     * listener returns this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // Variable initialisations
        arguments?.let { bundle ->
            isHistory = bundle.getBoolean(EXTRA_IS_HISTORY, false)
        }

        // History mode has no activity-supplied list to describe and no back flow, so these three
        // views are hidden; in normal mode they keep their layout visibility.
        if (isHistory) {
            requireView().findViewById<TextView>(R.id.coupon_list_description).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.footer_coupon_description).visibility = View.GONE
            requireView().findViewById<Button>(R.id.coupon_list_back_button).visibility = View.GONE
        }

        // Coupon List View
        val space = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, requireContext().resources.displayMetrics)).toInt()
        // Item spacing is 8dp rounded to whole pixels, e.g. 16 px at density 2.0 and 12 px at
        // density 1.5; item animations are switched off by nulling the animator.
        requireView().findViewById<RecyclerView>(jp.co.draratro.swish.R.id.widget_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(space))
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = this@CouponListFragment.adapter
        }

        // Back Button
        requireView().findViewById<Button>(jp.co.draratro.swish.R.id.coupon_list_back_button).setOnClickListener {
            // listener is lateinit and is assigned only in setCoupons, so setCoupons must run
            // before the back button is pressed.
            listener.onFinish()
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not just once, so returning to the fragment re-fetches the
        // history; normal mode loads nothing here.
        if (isHistory) {
            presenter.getAttachedView().showProgress(true)
            RxUtils.subscribe(RxUtils.applySchedulers(presenter.api.getReceivedCouponHistory(), presenter.schedulerProvider), ReceivedHistoryCallback(presenter))
        }

    }

    /**
     * Appends rather than replaces, so two calls show both lists; an empty list leaves the adapter
     * untouched, but the listener is still stored.
     */
    fun setCoupons(data: MutableList<CheckInCoupon>, listener: StoreCouponsListActivity.CouponListListener) {
        this.listener = listener
        if (data.isNotEmpty()) {
            adapter.addItems(data)
        }
    }

    /**
     * Replaces the adapter items only when the history has entries; on an empty result the
     * previous items stay in the adapter and the empty label is made visible.
     */
    override fun showHistoryCoupons(historyCoupons: MutableList<CheckInCoupon>) {
        if (historyCoupons.isEmpty()) { // Empty List case
            requireView().findViewById<TextView>(R.id.coupon_history_empty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.coupon_history_empty).visibility = View.GONE
            adapter.setItems(historyCoupons)
        }
    }

    override fun markCouponRegistered(couponID: String) {
        // Only the first coupon whose issuer_no equals couponID is flagged; if nothing matches, no
        // item changes but the whole list is still redrawn.
        adapter.items.find { model -> model.issuer_no == couponID }?.register = true
        adapter.notifyDataSetChanged()
    }

    /**
     * The view?. calls make both branches do nothing once the view is destroyed; hiding progress
     * also acts on the refresh layout, not just the progress bar.
     */
    override fun showProgress(show: Boolean) {
        when (show) { // Progress control
            true -> {
                view?.findViewById<ContentLoadingProgressBar>(jp.co.draratro.swish.R.id.widget_progress_bar)?.b()
            }
            false -> {
                view?.findViewById<ContentLoadingProgressBar>(jp.co.draratro.swish.R.id.widget_progress_bar)?.a()
                view?.findViewById<SmartRefreshLayout>(jp.co.draratro.swish.R.id.widget_refresh_view)?.p()
            }
        }
    }

    override fun showError(message: String, code: Int) {
        BaseActivity.showErrorDialog(activity, code, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*
     *   Callbacks ==================================================================================
     */
    // item callback
    private val itemListener = object : ItemClickListener {
        // itemListener is declared after the adapter property, which is why the adapter is lazy:
        // it is first built in onViewCreated, after this initializer has run. A data value that is
        // not a CheckInCoupon throws ClassCastException at the cast.
        override fun onItemClick(v: View, data: Any, position: Int) {
            data as CheckInCoupon

            when (v.id) {
                R.id.btn_coupon_register -> { // Receive coupon
                    // Disabling the button first stops repeat taps from sending a second receive
                    // request for the same coupon; the button itself is handed to
                    // ReceiveCouponCallback.
                    v.isEnabled = false
                    presenter.getAttachedView().showProgress(true)
                    RxUtils.subscribe(RxUtils.applySchedulers(presenter.api.receivedCoupon(ReceivedCouponNo(data.issuer_no)), presenter.schedulerProvider), ReceiveCouponCallback(presenter, v))
                }
            }
        }
    }

}
