/*
 * Shows the repair components carried in a JSON RepairResponse extra as radio buttons, tracks the
 * chosen component's form name, and asks the presenter for it when Select is tapped. The presenter
 * answers through the View callbacks: goChooseComponent reopens this screen with a new response,
 * goOutbox opens the outbox, and goSelectedRequest either opens the request screen directly or
 * first fetches model info, whose reply may fill in a free service name. The lateinit fields are
 * shared between onCreate and these callbacks, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivityServiceRepairBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProduct
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.ui.contract.RepairProductListContract
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.DisplayUtil
import org.koin.android.ext.android.inject

class RepairSelectComponentActivity : BaseActivity<ActivityServiceRepairBinding>(true),
    RepairProductListContract.View {

    /**
     * Injected lazily through Koin. Its view is attached in onCreate and detached in onDestroy.
     */
    private val presenter: RepairProductListPresenter by inject()

    override fun getLayoutId(): Int
        = R.layout.activity_service_repair

    /**
     * Assigned only when the component list has at least one entry. If the extra is missing or the
     * list is empty, tapping Select throws because this is never set.
     */
    lateinit var selectedFormName: String
    /**
     * Filled only from EXTRA_REPAIR_PRODUCT; goSelectedRequest and onZeusResponse read it without
     * checking.
     */
    lateinit var repairProduct: RepairProduct
    /**
     * Kept so goRepairRequestService can forward the response later, after the asynchronous
     * model-info call.
     */
    lateinit var repairResp: RepairResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any presenter request so its callbacks reach this activity.
        presenter.view = this
        setupSupportActionBar(R.id.title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (intent.hasExtra("EXTRA_REPAIR_COMPONENT")) {
            val data = intent.getStringExtra("EXTRA_REPAIR_COMPONENT")!!
            val typeToken = object : TypeToken<RepairResponse>() {}.type
            // The TypeToken tells Gson the target type when it parses the JSON.
            val repairResponse = Gson().fromJson<RepairResponse>(data, typeToken)
            repairResponse.component?.let {
                it.forEachIndexed { index, component ->
                    val radioButton = RadioButton(this)
                    val margins = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // 8dp top margin between options, converted to pixels for the screen density.
                    margins.setMargins(0, DisplayUtil.dp2pixel(this, 8f), 0, 0)
                    radioButton.layoutParams = margins
                    radioButton.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_ripple_default
                        )
                    )
                    radioButton.setPadding(
                        DisplayUtil.dp2pixel(this, 0f), DisplayUtil.dp2pixel(this, 16f),
                        DisplayUtil.dp2pixel(this, 0f), DisplayUtil.dp2pixel(this, 16f)
                    )
                    radioButton.textSize = 15f
                    radioButton.buttonDrawable = getDrawable(R.drawable.btn_radio_indicator)
                    radioButton.text = String.format(
                        "%s (%s)",
                        component.comp_form_name,
                        component.component_categories
                    )
                    // The view id doubles as the index into the component list
                    radioButton.id = index
                    // The first option is checked before the change listener is attached, so the
                    // listener never fires for it. Its name has to be stored here by hand.
                    if (index == 0) {
                        radioButton.isChecked = true
                        selectedFormName = component.comp_form_name
                    }
                    binding.componentContainer.addView(radioButton)
                }
                // Because each id equals its index, checking the third button gives checkedId 2
                // and reads it[2].
                binding.componentContainer.setOnCheckedChangeListener { _, checkedId ->
                    selectedFormName = it[checkedId].comp_form_name
                }
            }
        }
        if (intent.hasExtra("EXTRA_REPAIR_PRODUCT")) {
            val data = intent.getStringExtra("EXTRA_REPAIR_PRODUCT")!!
            val typeToken = object : TypeToken<RepairProduct>() {}.type
            repairProduct = Gson().fromJson(data, typeToken)
        }

        binding.select.setOnClickListener {
            // The presenter replies through one of this View's methods rather than with a return
            // value.
            presenter.getRepairComponent(selectedFormName, "")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // Shows the help item on this screen.
        menu?.findItem(R.id.help)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun progressUpdate(isProgress: Boolean) {
    }

    override fun showError(timeout: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, timeout, message, null)
    }

    override fun goOutbox(msg: String?) {
        startActivity(
            Intent(this, RepairOutboxActivity::class.java)
                .putExtra("EXTRA_REPAIR_DISPLAY", msg)
        )
    }

    /**
     * Reopens this same screen with the new response. It passes on the store-history flag and the
     * raw product JSON, so the next instance can set repairProduct.
     */
    override fun goChooseComponent(repairResponse: RepairResponse) {
        startActivity(
            Intent(this, RepairSelectComponentActivity::class.java)
                .putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResponse))
                .putExtra("EXTRA_IS_FROM_STORE_HISTORY", intent.getBooleanExtra("EXTRA_IS_FROM_STORE_HISTORY", false))
                .apply { if (intent.hasExtra("EXTRA_REPAIR_PRODUCT")) putExtra("EXTRA_REPAIR_PRODUCT", intent.getStringExtra("EXTRA_REPAIR_PRODUCT")) }
        )
    }

    override fun goDIYService(component: RepairDIYService) {
    }

    override fun goSelectedRequest(repairResponse: RepairResponse) {
        // The chosen form name replaces productName and is then the key for the model-info lookup.
        repairProduct.productName = selectedFormName
        repairResp = repairResponse

        // The lookup is skipped only when both flags are false. For example,
        // supportInfoRegistered=false with isStorePurchased=true still calls getZeusModelInfo.
        if (!repairProduct.supportInfoRegistered && !repairProduct.isStorePurchased) {
            goRepairRequestService()
        } else {
            presenter.getZeusModelInfo(repairProduct.productName)
        }

    }

    /**
     * Sends on the renamed product, the stored response and the store-history flag.
     */
    fun goRepairRequestService() {
        startActivity(
            Intent(this, RepairRequestServiceActivity::class.java)
                .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(repairProduct))
                .putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResp))
                .putExtra("EXTRA_IS_FROM_STORE_HISTORY", intent.getBooleanExtra("EXTRA_IS_FROM_STORE_HISTORY", false))
        )
    }

    override fun onGetServiceInfo() {
    }

    override fun purchaseInfoUpdateSuccess() {
    }

    override fun addProducts(response: RepairProductResponse?) {
    }

    override fun addProducts(products: List<Product>) {
    }

    override fun onZeusResponse(response: ZeusModelInfoResponse?) {
        // freeServiceName is copied only when a warranty end date can be worked out from
        // purchaseDate. Navigation goes ahead either way, even for a null response.
        response?.getWarrantyEndDate(repairProduct.purchaseDate)?.let {
            repairProduct.freeServiceName = response.freeServiceName
        }
        goRepairRequestService()
    }

    override fun onDestroy() {
        // Detaches before teardown so late presenter results no longer reach this activity.
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help -> {
                val url = presenter.helpLink
                // An empty helpLink opens nothing.
                if (url.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(url, this) {
                        // The custom tab intent is tagged as a link page.
                        putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                    }
                }
            }
            android.R.id.home -> {
                // The Up arrow just closes this screen, returning to the previous one.
                finish()
            }
        }
        // The superclass result is returned whether or not an item was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from a later screen counts as another view.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }
}
