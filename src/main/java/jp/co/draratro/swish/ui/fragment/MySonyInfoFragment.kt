/*
 * Shows the signed-in user's points, coupons, a QR code built from a stored device ID and a list
 * of links read from preferences. Koin supplies the presenter, which is attached to this fragment
 * in onViewCreated and detached in onDestroyView. The presenter reports back through setLoading,
 * showErrorDialog, showPoints and showCoupons. Data is loaded on every resume and on
 * swipe-to-refresh. A single click listener either expands or collapses the point and coupon
 * sections, or opens the check-in screen or a web view.
 */
package jp.co.draratro.swish.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomSonyInfoGroup
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.mysony.Coupon
import jp.co.draratro.swish.model.mysony.Point
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.SonyStoreCheckInActivity
import jp.co.draratro.swish.ui.presenter.MySonyInfoPresenter

import kotlinx.android.synthetic.main.fragment_my_sony_info.*

import net.cachapa.expandablelayout.ExpandableLayout

import org.koin.android.ext.android.inject

import adapter.MySonyInfoLinkAdapter

import contract.MySonyInfoView

import widget.CouponItemView

class MySonyInfoFragment : BaseFragment(), MySonyInfoView {

    companion object {
        // Collapses the layout if it is expanded, otherwise expands it, and keeps the group's selection in sync
        fun toggleExpandableGroup(fragment: MySonyInfoFragment, layout: ExpandableLayout, group: CustomSonyInfoGroup) {
            // The state is read once, so exactly one branch runs and the layout always flips to
            // the opposite of its current state; the second argument to setExpanded asks for an
            // animated change.
            val expanded = layout.isExpanded
            if (expanded) {
                layout.setExpanded(false, true)
                group.setSelect(false)
            } else if (!expanded) {
                layout.setExpanded(true, true)
                group.setSelect(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must be attached before any presenter call, so that callbacks from loadData
        // reach this fragment.
        presenter.view = this
        Log.d("TEST#qrcode", "DeviceID")
        // When the name is empty, the layout's own text is left in place.
        if (presenter.getUserName().isNotEmpty()) {
            my_sony_info_name.text = getString(R.string.label_my_sony_info_name, presenter.getUserName())
        }


        // Default Point and Coupon objects fill both sections until onResume's loadData delivers
        // real data; refresh is passed as false.
        showPoints(Point())
        showCoupons(Coupon(), false)
       // The same preference key is read again on click to get the URL; an empty title keeps the
       // layout's text.
       var menuList = ConfigHelper.getLink(BaseApp.getInstance().getPreferences(), "KEY_CONFIG_MY_PAGE_LINK")
        if (menuList.title.isNotEmpty()) {
            my_sony_info_my_page.text = menuList.title
        }

        // Sizing and encoding share one try block, so an exception there leaves the code image
        // untouched while the rest of setup still runs.
        try {
            val activity: Activity = requireActivity()
            val metrics = DisplayMetrics()
            val windowManager: WindowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            // On a 1080-pixel-wide screen this gives 360, so the view becomes 360×360 and the QR
            // bitmap, encoded at the same size, fills it exactly.
            val size = metrics.widthPixels / 3
            my_sony_info_id_code.apply {
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    this.width = size
                    this.height = size

                }
            }
            // バーコード作成
            val bitmap = BarcodeEncoder().encodeBitmap(
                    BaseApp.getInstance().getPreferences().getString("KEY_DEVICE_ID", ""), BarcodeFormat.QR_CODE, size, size)
            my_sony_info_id_code.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // TODO 例外処理
        }

        val htmlmenu = my_sony_info_my_page.text


        // One listener serves all four views and dispatches on the view id.
        my_sony_info_point.setOnClickListener(clickListener)
        my_sony_info_coupon.setOnClickListener(clickListener)
        my_sony_info_my_page.setOnClickListener(clickListener)
        check_in.setOnClickListener(clickListener)

        // The adapter is created lazily by adapterDelegate; the same instance receives the link
        // items below.
        widget_recycler_view.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapterDelegate.value
        }
        my_sony_info_container.apply {
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The swipe spinner is cleared at once; progress while loading is shown
                    // through setLoading's progress bar instead.
                    presenter.loadData()
                    my_sony_info_container.isRefreshing = false
                }
            })
        }
        adapterDelegate.value.setItems(ConfigHelper.getLinks(BaseApp.getInstance().getPreferences(), "KEY_CONFIG_MY_SONY_INFO_LINKS"))
    }

    override fun onResume() {
        // Loading on every resume means returning from the check-in screen or the web view fetches
        // fresh data.
        presenter.loadData()
        super.onResume()
    }

    override fun onDestroyView() {
        // Detaching before super stops the presenter from calling back into views that are being
        // torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override val layoutResId: Int = R.layout.fragment_my_sony_info
    /**
     * inject returns a lazy delegate, so the presenter is resolved from Koin on its first access.
     */
    private val presenterDelegate = inject<MySonyInfoPresenter>()
    val presenter: MySonyInfoPresenter by presenterDelegate
    private val adapterDelegate = lazy { MySonyInfoLinkAdapter() }
    override val isToolbarVisible: Boolean = false
    override val toolbarTitle: String = ""

    override fun setLoading(loading: Boolean) {
        if (loading) {
            // The safe calls turn this into a no-op when the fragment's view is not present.
            widget_progress_bar?.show()
        } else if (!loading) {
            widget_progress_bar?.hide()
        }
    }

    override fun showErrorDialog(message: String?, code: Int) {
        BaseActivity.showErrorDialog(activity, code, message)
    }

    /**
     * The summary row shows the point total and expirePoint1; the two rows below show expirePoint2
     * and expirePoint3 through an HTML string resource.
     */
    override fun showPoints(point: Point) {
        my_sony_info_point?.setTexts(
            getString(R.string.label_chore_point, point.point),
            getString(R.string.label_expire_point_content, point.expirePoint1)
        )

        my_sony_info_expire_point1?.run {
            val html = getString(R.string.label_expire_point, point.expirePoint2)
            // From API 24 the flag-taking fromHtml overload is used; older devices fall back to
            // the single-argument form.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(html)
            }
        }
        my_sony_info_expire_point2?.run {
            val html = getString(R.string.label_expire_point, point.expirePoint3)
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(html)
            }
        }
    }

    /**
     * Each list's empty placeholder is visible only while that list has no items.
     */
    override fun showCoupons(coupon: Coupon, refresh: Boolean) {
        my_sony_info_coupon?.setTexts(
            getString(R.string.label_coupon, coupon.total),
            getString(R.string.label_expire_date, coupon.endOfThisMonth)
        )
        my_sony_info_coupon_empty1.visibility = if (coupon.discountCoupons.isNotEmpty()) View.GONE else View.VISIBLE
        my_sony_info_coupon_empty2.visibility = if (coupon.amountCoupons.isNotEmpty()) View.GONE else View.VISIBLE

        // Both containers are cleared first, so repeated calls (for example after a refresh)
        // replace the items instead of appending duplicates.
        my_sony_info_coupon_container1.removeAllViews()
        my_sony_info_coupon_container2.removeAllViews()
        // Discount coupons go into the first container and amount coupons into the second, with
        // one CouponItemView per coupon.
        coupon.discountCoupons.forEach {
            CouponItemView(requireContext()).apply {
                setDiscountCoupon(it)
                my_sony_info_coupon_container1.addView(this)
            }
        }
        coupon.amountCoupons.forEach {
            CouponItemView(requireContext()).apply {
                setAmountCoupon(it)
                my_sony_info_coupon_container2.addView(this)
            }
        }
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.check_in -> {
                startActivity(Intent(requireContext(), SonyStoreCheckInActivity::class.java));

            }
            // The point and coupon headers double as the group that toggleExpandableGroup marks as
            // selected.
            R.id.my_sony_info_point -> {
                toggleExpandableGroup(
                        this@MySonyInfoFragment,
                        my_sony_info_point_exp_layout,
                        my_sony_info_point
                )
            }
            R.id.my_sony_info_coupon -> {
                toggleExpandableGroup(
                        this@MySonyInfoFragment,
                        my_sony_info_coupon_exp_layout,
                        my_sony_info_coupon
                )
            }
            R.id.my_sony_info_my_page -> {
                // The link is read again at click time, so the current preference value is used;
                // an empty URL leaves the click with no effect.
                var menuList = ConfigHelper.getLink(BaseApp.getInstance().getPreferences(), "KEY_CONFIG_MY_PAGE_LINK")
                if (menuList.url.isNotEmpty()) {
                    // The web view receives the URL and PageType.MY_PAGE as extras.
                    startActivity(Intent(requireContext(), CommonWebViewActivity::class.java)
                            .addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("EXTRA_URL", menuList.url)
                            .putExtra("EXTRA_WEB_PAGE", PageType.MY_PAGE))
                }
            }
        }
    }
}
