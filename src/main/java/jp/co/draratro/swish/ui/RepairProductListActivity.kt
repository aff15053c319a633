/*
 * Shows a paged list of repair products and sends the user to the next repair screen once one is
 * tapped. On creation the presenter is attached and asked for service info, and its
 * onGetServiceInfo callback then requests the first page. Each load-more scroll raises page and
 * requests the next page. addProducts appends results to the adapter on the UI thread and tags
 * each product with the matching service names from presenter.serviceInfos. A tap stores
 * selectedRepairProduct before asking the presenter for components, so goChooseComponent and
 * goSelectedRequest, which serialize it, rely on that order.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProduct
import jp.co.draratro.swish.model.repair.RepairProductDisplayModel
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.RepairProductsAdapter
import jp.co.draratro.swish.ui.contract.RepairProductListContract
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.util.DateUtil
import org.koin.android.ext.android.inject

/**
 * [RepairProductListActivity]
 *
 * Shows the paged list of repair products; selecting one loads its repair components.
 *
 */
class RepairProductListActivity : BaseActivity<ViewDataBinding>(false), RepairProductListContract.View {

    private val presenter by inject<RepairProductListPresenter>()
    /**
     * Set only by itemClickListener; reading it before any product tap throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    private lateinit var selectedRepairProduct: RepairProduct

    override fun getLayoutId(): Int
        = R.layout.activity_repair_product_list

    override fun goDIYService(service: RepairDIYService) {
        // A service without a link URL causes no navigation at all.
        if (service.linkUrl.isNullOrEmpty()) return

        // Without button text the link is opened directly in the web view
        if (service.buttonText.isNullOrEmpty()) {
            val intent = Intent(this, CommonWebViewActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("EXTRA_URL", service.linkUrl)
            intent.putExtra("EXTRA_WEB_PAGE", PageType.LINK)
            startActivity(intent)
            return
        }

        // When button text exists, the whole service object goes to the DIY screen instead of
        // opening the link directly.
        startActivity(
            Intent(this, RepairDIYServiceActivity::class.java)
                .putExtra("EXTRA_REPAIR_DIY_SERVICE", service)
        )
    }

    override fun goOutbox(repairDisplay: String?) {
        startActivity(
            Intent(this, RepairOutboxActivity::class.java)
                .putExtra("EXTRA_REPAIR_DISPLAY", repairDisplay)
        )
    }

    /**
     * The response and the selected product are passed as Gson JSON strings, and the store-history
     * flag is forwarded from this activity's own intent, defaulting to false.
     */
    override fun goChooseComponent(repairResponse: RepairResponse) {
        startActivity(
            Intent(this, RepairSelectComponentActivity::class.java)
                .putExtra(
                    "EXTRA_REPAIR_COMPONENT",
                    Gson().toJson(repairResponse)
                )
                .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(selectedRepairProduct))
                .putExtra(
                    "EXTRA_IS_FROM_STORE_HISTORY",
                    intent.getBooleanExtra("EXTRA_IS_FROM_STORE_HISTORY", false)
                )
        )
    }

    /**
     * Carries the same three extras as goChooseComponent but starts the request-service screen
     * instead.
     */
    override fun goSelectedRequest(repairResponse: RepairResponse) {
        startActivity(
            Intent(this, RepairRequestServiceActivity::class.java)
                .putExtra(
                    "EXTRA_REPAIR_COMPONENT",
                    Gson().toJson(repairResponse)
                )
                .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(selectedRepairProduct))
                .putExtra(
                    "EXTRA_IS_FROM_STORE_HISTORY",
                    intent.getBooleanExtra("EXTRA_IS_FROM_STORE_HISTORY", false)
                )
        )
    }

    private val itemClickListener =
        object : OnItemClickListener<RepairProductDisplayModel> {
            override fun onItemClick(position: Int, itemView: View, item: RepairProductDisplayModel) {
                // A row may carry product data, a description or both, and each branch runs on its
                // own. The model is cut at the first slash, so "X1/BK" becomes "X1". The purchase
                // date is reformatted from yyyyMMdd to yyyy-MM-dd.
                item.data?.let { repairProduct ->
                    selectedRepairProduct = RepairProduct(
                        repairProduct.productModel.split("/")[0],
                        DateUtil.parseDate(
                            "yyyyMMdd",
                            "yyyy-MM-dd",
                            repairProduct.purchaseDate
                        ),
                        repairProduct.orderNumber,
                        repairProduct.serialNumber,
                        repairProduct.warrantyProductName,
                        warrantyProductModel = repairProduct.warrantyProductModel,
                        serviceName = repairProduct.serviceName
                    )

                    // The same slash-trimmed model string is passed as both arguments; the
                    // presenter's result comes back through goChooseComponent or
                    // goSelectedRequest.
                    presenter.getRepairComponent(
                        repairProduct.productModel.split("/")[0],
                        repairProduct.productModel.split("/")[0]
                    )
                }
                // Description rows open their button URL in the web view.
                item.desc?.let { desc ->
                    showWebView(desc.buttonUrl)
                }
            }
        }

    /**
     * Lazy, so the adapter is built on first use in onCreate, after itemClickListener above it has
     * been initialized.
     */
    private val adapter: RepairProductsAdapter by lazy {
        RepairProductsAdapter(itemClickListener)
    }

    /**
     * One-based page counter; addProducts reads it to tell the first page from later ones.
     */
    private var page = 1

    override fun addProducts(products: List<Product>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.widget_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Converts 18dp to pixels and rounds to the nearest integer, for example 36 px at density
        // 2.0.
        val spacing = Math.rint(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18F,
                resources.displayMetrics
            ).toDouble()
        ).toInt()
        recyclerView.addItemDecoration(ListSpacingItemDecoration(spacing))
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)
        // Pull-to-refresh is off, so only load-more can trigger new requests.
        refreshLayout.setEnableRefresh(false)
        // Scrolling to the end requests the next page
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so addProducts sees the new page number when the
            // results arrive.
            page += 1
            presenter.getRepairProducts(page)
        }
        // Products are not requested here; the first page is fetched only after onGetServiceInfo
        // fires, so service names are available for matching.
        presenter.getServiceInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        // Forces the help item visible after inflating the shared help menu.
        menu?.findItem(R.id.action_help)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Detached before super so the presenter stops referencing this view while it is
        // destroyed.
        presenter.detach()
        super.onDestroy()
    }

    override fun onZeusResponse(response: ZeusModelInfoResponse?) {}

    override fun purchaseInfoUpdateSuccess() {}

    override fun onGetServiceInfo() {
        // Requests the current page, which is 1 unless load-more has already run.
        presenter.getRepairProducts(page)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_help -> {
                // open help link web view intent
                val helpUrl = presenter.getHelpLink()
                // An empty help link leaves the screen unchanged.
                if (helpUrl.isNotEmpty()) {
                    showWebView(helpUrl)
                }
            }
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including when returning from screens started here.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    /**
     * Hiding uses INVISIBLE, so the bar keeps its layout space; the nullable lookup tolerates a
     * layout without the bar.
     */
    override fun progressUpdate(isShow: Boolean) {
        when {
            isShow -> {
                val progressBar = findViewById<ContentLoadingProgressBar?>(R.id.widget_progress_bar)
                progressBar?.visibility = View.VISIBLE
            }
            !isShow -> {
                val progressBar = findViewById<ContentLoadingProgressBar?>(R.id.widget_progress_bar)
                progressBar?.visibility = View.INVISIBLE
            }
        }
    }

    override fun showError(stringResId: Int, errorMsg: String?) {
        showErrorDialog(supportFragmentManager, this, stringResId, errorMsg)
    }

    /**
     * The URL extra is added only when non-null; the page type is always set to LINK.
     */
    private fun showWebView(desUrl: String?) {
        val intent = Intent(this, CommonWebViewActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("EXTRA_WEB_PAGE", PageType.LINK)
        desUrl?.let { intent.putExtra("EXTRA_URL", it) }
        startActivity(intent)
    }

    override fun addProducts(repairLists: RepairProductResponse?) {
        // Wrapped in runOnUiThread so the presenter may call this from any thread. A null response
        // skips the list update but still ends load-more and hides the progress bar.
        runOnUiThread {
            repairLists?.run {
                when (repairProductList.isEmpty()) {
                    true -> {
                        // An empty first page shows the empty text. An empty later page means
                        // there is nothing more, so load-more is disabled.
                        if (page == 1) {
                            findViewById<TextView>(R.id.text_empty).visibility = View.VISIBLE
                        } else {
                            val refreshLayout =
                                findViewById<SmartRefreshLayout?>(R.id.widget_refresh_view)
                            refreshLayout?.setEnableLoadMore(false)
                        }
                    }
                    false -> {
                        val dataList = ArrayList<RepairProductDisplayModel>()
                        if (page == 1) {
                            findViewById<TextView>(R.id.text_empty).visibility = View.GONE

                            // The first page opens with an all-null model; with neither data nor
                            // desc, tapping it does nothing in itemClickListener.
                            val emptyViewModel = RepairProductDisplayModel(null, null, null)
                            dataList.add(emptyViewModel)
                        }

                        val serviceInfos = presenter.serviceInfos
                        repairProductList.forEach {
                            // Join the names of all services matching this product's order and serial number
                            val serviceName = serviceInfos.filter { info ->
                                TextUtils.equals(info.orderNumber, it.orderNumber) &&
                                        TextUtils.equals(info.serialNumber, it.serialNumber)
                            }.joinToString(separator = "\n") { response ->
                                response.serviceName ?: ""
                            }
                            // Mutates the product itself. No match gives an empty string, two
                            // matches named A and B give "A\nB", and a null service name
                            // contributes an empty line.
                            it.serviceName = serviceName
                            val model =
                                RepairProductDisplayModel(
                                    data = it
                                )
                            dataList.add(model)
                        }
                        // Items are appended, so later pages extend the list rather than replacing
                        // it.
                        adapter.addItems(dataList)
                    }
                }
            }

            val refreshLayout =
                findViewById<SmartRefreshLayout?>(R.id.widget_refresh_view)
            // Runs for every outcome, including a null response, so the load-more indicator always
            // stops.
            refreshLayout?.finishLoadMore(false)
            progressUpdate(false)
        }
    }
}
