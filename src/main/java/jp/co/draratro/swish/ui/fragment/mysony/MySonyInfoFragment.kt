/*
 * Shows the My Sony info screen: user name, my-page link, a device-ID QR code, expandable point
 * and coupon sections, and a list of repair links. The injected presenter is attached when the
 * view is created, asked for user info on each resume and detached when the view is destroyed. In
 * between it sends results back through the contract methods here, which replace placeholder or
 * earlier content. One shared click listener handles the section headers, the my-page link and the
 * scan button.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.WindowMetricsCalculator
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomCouponView
import jp.co.draratro.swish.databinding.FragmentMySonyInfoBinding
import jp.co.draratro.swish.model.mysony.Coupon
import jp.co.draratro.swish.model.mysony.Point
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.adapter.MySonyCustomLinksAdapter
import jp.co.draratro.swish.ui.contract.MySonyInfoContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.MySonyInfoPresenter
import jp.co.draratro.swish.util.QRCodeManager
import org.koin.android.ext.android.inject

class MySonyInfoFragment :
    BaseFragment<FragmentMySonyInfoBinding>(true),
    MySonyInfoContract.View {

    /**
     * Public so the click listener can read links from it.
     */
    val presenter: MySonyInfoPresenter by inject()

    /**
     * Built once per fragment instance and reused if the view is recreated.
     */
    private val adapter: MySonyCustomLinksAdapter by lazy {
        MySonyCustomLinksAdapter()
    }

    private val clickListener = MySonyInfoClickListener(this)

    override fun getLayoutId() = R.layout.fragment_my_sony_info

    override fun pageTitle(): String = ""

    override fun onDestroyView() {
        // Detaching before the base teardown keeps the presenter from calling into this view after
        // it is gone.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        // Runs on every resume, including the first, after onViewCreated has attached the
        // presenter.
        presenter.getUserInfo()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attach(this)
        Log.d("TEST#qrcode", "DeviceID")

        // With an empty name the layout's own text stays.
        if (presenter.userName.isNotEmpty()) {
            binding.mySonyInfoName.text = getString(R.string.mySonyInfo_name, presenter.userName)
        }

        // Empty models fill the sections with default values until the presenter delivers real
        // data.
        addPoint(Point())
        addCoupon(Coupon())

        val linkMyPage = presenter.getLinkMyPage()
        if (linkMyPage.title.isNotEmpty()) {
            binding.mySonyInfoMyPage.text = linkMyPage.title
        }

        // A failure in window metrics, layout update or barcode creation is swallowed, leaving the
        // image view without a bitmap.
        try {
            // The QR code is sized to a third of the current window width
            val windowMetricsCalculator = requireActivity().let {
                WindowMetricsCalculator.Companion
                    .getOrCreate().computeCurrentWindowMetrics(it).bounds.width()
            }
            // Integer division: a 1080 px window gives 360, and 1000 gives 333.
            val size = windowMetricsCalculator / 3
            binding.mySonyInfoIdCode.updateLayoutParams<ViewGroup.LayoutParams> {
                width = size
                height = size
            }

            // The same size value is used for the view and the generated barcode.
            binding.mySonyInfoIdCode.setImageBitmap(
                QRCodeManager.prepareBarcode(size, presenter.deviceID)
            )
        } catch (e: Exception) {
            // Ignored.
        }

        binding.mySonyInfoMyPage.text
        // One listener serves all four views and dispatches on view id.
        binding.fragmentMySonyInfoContent.mySonyInfoPoint.setOnClickListener(clickListener)
        binding.fragmentMySonyInfoContent.mySonyInfoCoupon.setOnClickListener(clickListener)
        binding.mySonyInfoMyPage.setOnClickListener(clickListener)
        binding.qrScan.setOnClickListener(clickListener)

        with(binding.layoutRv.widgetRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@MySonyInfoFragment.adapter
        }
        with(binding) {
            // Pull-to-refresh only stops the spinner and starts no reload.
            mySonyInfoContainer.setOnRefreshListener {
                binding.mySonyInfoContainer.isRefreshing = false
            }
        }

        // The pro support link is filtered out here and only added back by addProSupport(true).
        adapter.addItems(
            presenter.getRepairLinks().filter { it.id != "pro_support_info" }
        )
    }

    override fun progressUpdate(inProgress: Boolean) {
        binding.progressWrapper.progressUpdate(inProgress)
    }

    override fun addPoint(point: Point) {
        binding.fragmentMySonyInfoContent.mySonyInfoPoint.setData(
            title = getString(R.string.fragment_point_section_title, point.point),
            content = getString(R.string.fragment_point_expiration_text, point.expirePoint1)
        )

        // The format string may carry HTML, which is rendered in compact mode.
        binding.fragmentMySonyInfoContent.mySonyInfoExpirePoint1.text = Html.fromHtml(
            getString(
                R.string.fragment_point_expire_text, point.expirePoint2
            ),
            Html.FROM_HTML_MODE_COMPACT
        )

        binding.fragmentMySonyInfoContent.mySonyInfoExpirePoint2.text = Html.fromHtml(
            getString(
                R.string.fragment_point_expire_text, point.expirePoint3
            ),
            Html.FROM_HTML_MODE_COMPACT
        )
    }

    override fun addCoupon(coupon: Coupon) {
        binding.fragmentMySonyInfoContent.mySonyInfoCoupon.setData(
            title = getString(R.string.fragment_coupon_section_title, coupon.total),
            content = getString(R.string.fragment_coupon_expiration_text, coupon.endOfThisMonth),
        )

        // Each empty-state placeholder is hidden when its list has coupons.
        if (coupon.discountCoupons.isNotEmpty()) {
            binding.fragmentMySonyInfoContent.mySonyInfoCouponEmpty1.visibility = View.GONE
        }
        if (coupon.amountCoupons.isNotEmpty()) {
            binding.fragmentMySonyInfoContent.mySonyInfoCouponEmpty2.visibility = View.GONE
        }

        // Clearing first makes repeated calls, such as after each resume, replace the coupon views
        // instead of appending to them.
        binding.fragmentMySonyInfoContent.mySonyInfoCouponContainer1.removeAllViews()
        binding.fragmentMySonyInfoContent.mySonyInfoCouponContainer2.removeAllViews()

        // Each coupon gets its own view in its own container.
        coupon.discountCoupons.forEach {
            val couponView = CustomCouponView(requireContext())
            couponView.setDiscountCoupon(it)
            binding.fragmentMySonyInfoContent.mySonyInfoCouponContainer1.addView(couponView)
        }

        coupon.amountCoupons.forEach {
            val couponView = CustomCouponView(requireContext())
            couponView.setAmountCoupon(it)
            binding.fragmentMySonyInfoContent.mySonyInfoCouponContainer2.addView(couponView)
        }
    }

    override fun addProSupport(withProSupport: Boolean) {
        // Works on a copy: it removes any existing pro support entry, then re-adds it from the
        // presenter's links if asked. Calling it with true twice still leaves one entry, and if
        // the presenter has no such link, nothing is added.
        val linksList = adapter.dataList.toMutableList()
        linksList.removeAll {
            it.id == "pro_support_info"
        }
        if (withProSupport) {
            presenter.getRepairLinks().find {
                it.id == "pro_support_info"
            }?.let { linksList.add(it) }
        }
        // The whole list is replaced with the new one.
        adapter.setItems(linksList)
    }

    override fun showError(errorCode: Int, errorMessage: String?) {
        // Skipped when the fragment has no activity; otherwise the host is cast to BaseActivity to
        // show the error dialog.
        activity?.let {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                fragmentManager = this.parentFragmentManager,
                activity = activity,
                statusCode = errorCode,
                details = errorMessage
            )
        }
    }
}
