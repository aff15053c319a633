/*
 * Lists the user's products for repair support and sends each tapped product into the repair flow.
 * Koin injects the presenter, and `onCreate` gives it this activity as its view before asking it
 * to load products. The presenter answers through the two `addProducts` overloads, which rebuild
 * the adapter with a leading all-null model followed by one row per product. A tap stores
 * `selectedRepairProduct` and asks the presenter for components; the presenter then calls one of
 * the `go...` methods, which start the next screen with JSON or object extras.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.graphics.Color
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

import kotlin.math.round

import org.koin.android.ext.android.inject

class RepairProductSupportActivity : BaseActivity<ViewDataBinding>(false), RepairProductListContract.View {

    /**
     * Shared by every callback below; it is bound to this activity in `onCreate` and detached in
     * `onDestroy`.
     */
    val presenter: RepairProductListPresenter by inject()

    /**
     * Lazy because `itemClickListener` is declared further down; an eager initializer would run
     * before that property is set and would pass null.
     */
    private val adapter: RepairProductsAdapter by lazy {
        RepairProductsAdapter(itemClickListener)
    }

    /**
     * Builds up across calls to `addProducts(response)` and is never reset, so the list grows with
     * each non-null response.
     */
    private var dataList: List<RepairProduct> = emptyList()
    /**
     * Set only by the item click listener; reading it in `goChooseComponent` or
     * `goSelectedRequest` before any tap throws `UninitializedPropertyAccessException`.
     */
    private lateinit var selectedRepairProduct: RepairProduct

    override fun getLayoutId() = R.layout.activity_repair_product_support

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before `getSupportProduct` so the presenter has a view to call back into.
        presenter.view = this

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val recyclerView = findViewById<RecyclerView>(R.id.widget_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Converts 18dp to whole pixels for the gap between rows; on a density of 2.0 this gives
        // 36px.
        val padding: Int = round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics)).toInt()
        val spaceItemDecoration = ListSpacingItemDecoration(padding)
        recyclerView.addItemDecoration(spaceItemDecoration)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        presenter.getSupportProduct()
    }

    /**
     * Rebuilds the whole list on each call. A null response leaves `dataList` unchanged, so
     * earlier products are shown again without the leading all-null model.
     */
    override fun addProducts(response: RepairProductResponse?) {
        adapter.clear()
        findViewById<TextView>(R.id.text_empty).visibility = View.GONE
        var items = ArrayList<RepairProductDisplayModel>()
        if (response != null) {
            val count: Int = response.count
            // Newly received products come before the ones already listed
            dataList = response.repairProductList.plus(dataList)
            // A model with all three arguments null always goes ahead of the product rows.
            items.add(RepairProductDisplayModel(null, null, null))
            for (item in dataList) {
                items.add(RepairProductDisplayModel(item))
            }
        }

        // For a null response with no earlier products, the adapter gets only the description row.
        // For a response with zero products, it gets the all-null model and then the description
        // row.
        if (dataList.isEmpty()) {
            findViewById<TextView>(R.id.text_empty).visibility = View.VISIBLE
            items.add(RepairProductDisplayModel(null, null, presenter.getDescContent()))
        }
        adapter.addItems(items.toList())
    }

    override fun goOutbox(serialNumber: String?) {
        startActivity(Intent(this, RepairOutboxActivity::class.java).putExtra("EXTRA_REPAIR_DISPLAY", serialNumber))
    }

    override fun goChooseComponent(repairResponse: RepairResponse) {
        // Both objects travel as Gson JSON strings. The receiving screen must parse them back.
        startActivity(Intent(this, RepairSelectComponentActivity::class.java)
                .putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResponse))
                .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(selectedRepairProduct)))
    }

    override fun goSelectedRequest(repairResponse: RepairResponse) {
        startActivity(Intent(this, RepairRequestServiceActivity::class.java)
                .putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResponse))
                .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(selectedRepairProduct)))
    }

    override fun goDIYService(service: RepairDIYService) {
        // Without a link, the call does nothing.
        if (TextUtils.isEmpty(service.linkUrl)) return
        // An empty button text opens the link straight in the web view and clears the task.
        // Otherwise the whole service object goes to the DIY screen, which shows it first.
        if (TextUtils.isEmpty(service.buttonText)) {
            val webIntent = Intent(this, CommonWebViewActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("EXTRA_URL", service.linkUrl)
            webIntent.putExtra("EXTRA_WEB_PAGE", PageType.LINK)
            startActivity(webIntent)
        } else {
            startActivity(Intent(this, RepairDIYServiceActivity::class.java)
                    .putExtra("EXTRA_REPAIR_DIY_SERVICE", service))
        }
    }

    /**
     * No-op, kept only to satisfy the view contract.
     */
    override fun onZeusResponse(response: ZeusModelInfoResponse?) {}

    override fun purchaseInfoUpdateSuccess() {}

    override fun onGetServiceInfo() = Unit

    override fun showError(code: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, code, message)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_layout, menu)
        // The help action is hidden in the shared menu layout unless it is turned on here.
        menu?.findItem(R.id.action_bar_help)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_bar_help -> {
                val helpLink = presenter.getHelpLink()
                // An empty help link makes the tap do nothing.
                if (helpLink.isNotEmpty()) {
                    val intent = Intent(this, CommonWebViewActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                    intent.putExtra("EXTRA_URL", helpLink)
                    this.startActivity(intent)
                }
            }
            // The toolbar's up arrow closes this screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, so returning from a child screen counts again.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    override fun onPause() = super.onPause()

    override fun onDestroy() {
        // Detaching before `super.onDestroy()` stops presenter callbacks from reaching a destroyed
        // activity.
        presenter.detach()
        super.onDestroy()
    }

    override fun progressUpdate(isActive: Boolean) {
        // INVISIBLE keeps the bar's layout space, so the rows do not shift when it hides.
        if (isActive) findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility = View.VISIBLE
        else if (!isActive) findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility = View.INVISIBLE
    }

    /**
     * Wraps its work in `runOnUiThread`, so it can be called off the main thread. Unlike the other
     * overload, it ignores `dataList` and replaces the list outright. It also ends the loading
     * indicator.
     */
    override fun addProducts(products: List<Product>) {
        runOnUiThread {
            adapter.clear()
            findViewById<TextView>(R.id.text_empty).visibility = View.GONE
            var items = ArrayList<RepairProductDisplayModel>()
            items.add(RepairProductDisplayModel(null, null, null))
            for (item in products) {
                items.add(RepairProductDisplayModel(supportData = item))
            }
            if (products.isEmpty()) findViewById<TextView>(R.id.text_empty).visibility = View.VISIBLE
            adapter.addItems(items.toList())
            progressUpdate(false)
        }
    }

    private val itemClickListener = object : OnItemClickListener<RepairProductDisplayModel> {
        override fun onItemClick(position: Int, itemView: View, item: RepairProductDisplayModel) {
            // Rows with null `supportData`, such as the leading model, ignore taps.
            item.supportData?.apply {
                // Store-purchased products only get an explanation dialog and never reach the
                // presenter.
                if (store_purchased) showSingleButtonCommonDialog(supportFragmentManager,
                        this@RepairProductSupportActivity,
                        getString(R.string.repair_not_available_message), R.string.repair_not_available_title,
                        { dialog -> dialog?.dismiss() })
                else if (!store_purchased) {
                    // A missing purchase date becomes "", and `popId` is kept only when
                    // `isHavePurchaseInfor` is true.
                    selectedRepairProduct = RepairProduct(openFormName, purchaseDate ?: "",
                            serialNumber = serialNumber, warrantyProductName = "", warrantyProductModel = "",
                            popId = if (isHavePurchaseInfor) popID else "")
                    // `openFormName` is passed for both arguments. The presenter's reply ends in
                    // one of the `go...` navigation methods.
                    presenter.getRepairComponent(openFormName, openFormName)
                }
            }
        }
    }
}
