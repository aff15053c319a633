/*
 * Shows a repair request form for one product passed in as JSON. The user picks a symptom and a
 * service on two child screens, then the same layout switches into a review mode that shows fees
 * before everything is handed to a web page. onCreate decodes the product and component extras,
 * fills the product and warranty views, and wires the buttons. The two result launchers store the
 * chosen questions, symptom title and service id, then call checkInput. Next fetches a CCID and
 * calls showReview(true). Request reaches speak either directly or after the presenter's
 * purchase-info update succeeds, and speak builds an escaped JavaScript snippet for
 * CommonWebViewActivity. The isReview flag is shared by back handling, the home button and
 * showReview.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.databinding.ActivityRepairRequestBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.PurchaseInformation
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.config.RepairQuestion
import jp.co.draratro.swish.model.config.RepairSelectableService
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProduct
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.ui.adapter.RepairWarrantyAdapter
import jp.co.draratro.swish.ui.adapter.WarrantyItem
import jp.co.draratro.swish.ui.contract.RepairProductListContract
import jp.co.draratro.swish.ui.fragment.FreeRepairPolicyDialog
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.DateUtil
import org.koin.android.ext.android.inject

/**
 * Serves as the presenter's view: it is attached in onCreate and detached in onDestroy, and the
 * presenter reports back through progressUpdate, showError, purchaseInfoUpdateSuccess and the
 * navigation methods below.
 */
class RepairRequestServiceActivity : BaseActivity<ActivityRepairRequestBinding>(true),
        RepairProductListContract.View {

    /**
     * Decoded from EXTRA_REPAIR_PRODUCT in onCreate; the warranty checks in onCreate and every
     * later handler read it, so the extra is expected on every launch.
     */
    private lateinit var repairProduct: RepairProduct
    /**
     * Decoded from EXTRA_REPAIR_COMPONENT; it is forwarded as JSON to the symptom and service
     * screens, and its symptom list supplies the fees in showReview.
     */
    private lateinit var repairResponse: RepairResponse
    private val presenter: RepairProductListPresenter by inject()
    /**
     * Base symptom title from the symptom screen, kept apart from any custom text shown on screen.
     * showReview uses it to find the matching symptom's fees and to compare against the
     * disabled-product string. It becomes null if the returned extra holds null.
     */
    private var symptomTitle: String? = ""
    /**
     * Answers from the symptom screen, replaced as a whole on each result; speak maps them to qa
     * variables by param_name.
     */
    private var listQuestion = listOf<RepairQuestion>()
    /**
     * Id of the chosen service, sent as the service variable in speak; it stays empty until a
     * service result arrives.
     */
    private var serviceID: String = ""

    /**
     * Created on first access, which is the adapter assignment in onCreate; store-purchase
     * warranty rows are added to it there.
     */
    private val warrantyAdapter by lazy { RepairWarrantyAdapter() }

    /**
     * True while the review layout is showing; back and the home button use it to return to the
     * form instead of finishing.
     */
    private var isReview = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; only RESULT_OK results with data are handled.
     */
    private val selectSymptomActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null) {
                        if (data.hasExtra("EXTRA_REPAIR_PATTERN")) {
                            val pattern =
                                    data.getStringExtra("EXTRA_REPAIR_PATTERN")!!
                            // A TypeToken is needed so Gson keeps the List<RepairQuestion> element
                            // type, which type erasure would otherwise lose.
                            val typeToken =
                                    object : TypeToken<List<RepairQuestion>>() {}.type
                            listQuestion = Gson().fromJson(pattern, typeToken)
                            // Clears rows from any earlier selection so picking a symptom again
                            // does not duplicate the question list.
                            binding.symptomContainer.removeAllViews()
                            listQuestion.forEach { question ->
                                val view = LayoutInflater.from(this)
                                        .inflate(
                                                R.layout.layout_repair_symptom,
                                                binding.symptomContainer,
                                                false
                                        )
                                // Prefixes each question title with a bullet: a title of Power is
                                // shown as ・Power, and its selected value appears in the row's
                                // second text.
                                view.findViewById<TextView>(R.id.title)!!.text =
                                        "・%s".format(question.title)
                                view.findViewById<TextView>(R.id.value)!!.text =
                                        question.selected_value
                                binding.symptomContainer.addView(view)
                            }
                        }
                        if (data.hasExtra("EXTRA_REPAIR_SYMPTOM")) {
                            symptomTitle =
                                    data.getStringExtra("EXTRA_REPAIR_SYMPTOM")
                            // Displays the custom symptom text when one was returned, while
                            // symptomTitle keeps the base title for fee lookup and the
                            // disabled-product check.
                            val currentSymptom = if (data.hasExtra("EXTRA_REPAIR_SYMPTOM_CUSTOM")) {
                                data.getStringExtra("EXTRA_REPAIR_SYMPTOM_CUSTOM")
                            } else {
                                symptomTitle
                            }
                            binding.selectedSymptom.text = currentSymptom
                            // Re-evaluates whether Next can be enabled now that the symptom text
                            // changed.
                            checkInput()
                        }
                    }
                }
            }

    /**
     * Like the symptom launcher, this is registered at construction and ignores results that are
     * not OK or that carry no data.
     */
    private val selectServiceActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null) {
                        if (data.hasExtra("EXTRA_REPAIR_SERVICE")) {
                            val extraRepairService =
                                    data.getStringExtra("EXTRA_REPAIR_SERVICE")!!
                            val typeToken = object : TypeToken<RepairSelectableService>() {}.type
                            val service: RepairSelectableService =
                                    Gson().fromJson(extraRepairService, typeToken)
                            // The id is kept for speak, and the title is what showReview compares
                            // against the visiting-service string.
                            serviceID = service.id
                            binding.selectedServices.text = service.title
                            checkInput()
                        }
                    }
                }
            }

    override fun getLayoutId(): Int {
        return R.layout.activity_repair_request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is set before any presenter call, so callbacks triggered by the button handlers
        // have a target.
        presenter.view = this
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // In review mode, system back returns to the editable form; otherwise it closes the
        // screen, matching the home button in onOptionsItemSelected.
        onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (isReview) {
                            showReview(false)
                        } else {
                            finish()
                        }
                    }
                })

        binding.rvWarranty.adapter = warrantyAdapter

        if (intent.hasExtra("EXTRA_REPAIR_PRODUCT")) {
            val extraRepairProduct = intent.getStringExtra("EXTRA_REPAIR_PRODUCT")!!
            val typeToken = object : TypeToken<RepairProduct>() {}.type
            repairProduct = Gson().fromJson(extraRepairProduct, typeToken)
            binding.formName.text = repairProduct.productName
            // Each optional product field hides both its label and its value when blank, so no
            // empty rows show.
            if (repairProduct.orderNumber.isBlank()) {
                binding.orderNumberLabel.visibility = View.GONE
                binding.orderNumber.visibility = View.GONE
            } else {
                binding.orderNumberLabel.visibility = View.VISIBLE
                binding.orderNumber.visibility = View.VISIBLE
                binding.orderNumber.text = repairProduct.orderNumber
            }
            if (repairProduct.purchaseDate.isBlank()) {
                binding.purchaseDateLabel.visibility = View.GONE
                binding.purchaseDate.visibility = View.GONE
            } else {
                binding.purchaseDateLabel.visibility = View.VISIBLE
                binding.purchaseDate.visibility = View.VISIBLE
                // Reformats the stored yyyy-MM-dd purchase date into the yyyy年M月d日 display
                // pattern, with month and day not zero-padded.
                binding.purchaseDate.text =
                        DateUtil.parseDate(
                                "yyyy-MM-dd",
                                "yyyy年M月d日",
                                repairProduct.purchaseDate
                        )
            }
            // serialNumber is nullable, unlike orderNumber and purchaseDate, so isNullOrBlank is
            // used here.
            if (repairProduct.serialNumber.isNullOrBlank()) {
                binding.serialNumberLabel.visibility = View.GONE
                binding.serialNumber.visibility = View.GONE
            } else {
                binding.serialNumberLabel.visibility = View.VISIBLE
                binding.serialNumber.visibility = View.VISIBLE
                binding.serialNumber.text = repairProduct.serialNumber
            }
        }
        if (intent.hasExtra("EXTRA_REPAIR_COMPONENT")) {
            val extraRepairProduct = intent.getStringExtra("EXTRA_REPAIR_COMPONENT")!!
            val typeToken = object : TypeToken<RepairResponse>() {}.type
            repairResponse = Gson().fromJson(extraRepairProduct, typeToken)
        }
        // There are three cases. A store purchase depends only on isWarrantyValid. Any other
        // purchase also needs supportInfoRegistered, and without it there is no warranty display
        // even if the warranty would be valid.
        val isWarranty = if (!repairProduct.isStorePurchased) {
            if (repairProduct.supportInfoRegistered) {
                repairProduct.isWarrantyValid()
            } else {
                false
            }
        } else {
            repairProduct.isWarrantyValid()
        }
        if (isWarranty) {
            // Computed once and reused for the on-screen period and for the dialog shown on entry.
            val period: String = repairProduct.warrantyPeriod(this)

            binding.warrantyPeriodLabel.visibility = View.VISIBLE
            binding.warrantyPeriod.visibility = View.VISIBLE
            binding.warrantyPeriod.text = period

            // The link spans characters from index 1 to 1 plus the label length, so the hyperlink
            // string is expected to hold the label starting at its second character. For example,
            // a 6-character label gives the range 1 to 7.
            val labelFreeRepairPolicy = getString(R.string.label_free_repair_policy)
            val tvLblFreeRepairPolicy =
                    SpannableString(getString(R.string.hyperlink_free_repair_policy))

            tvLblFreeRepairPolicy.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tapping the link opens the policy dialog without a finish callback, so
                    // closing it keeps this screen open.
                    var dialogFragment: CommonDialog<*> =
                            FreeRepairPolicyDialog(
                                    repairProduct.productName,
                                    repairProduct.warrantyPeriod(widget.context),
                                    repairProduct.freeServiceName
                            )
                    dialogFragment.show(supportFragmentManager)
                }

                // Overriding without calling super drops ClickableSpan's default link colour and
                // underline, which is why the UnderlineSpan below adds the underline back.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                            ContextCompat.getColor(this@RepairRequestServiceActivity, R.color.black)
                }
            }, 1, 1 + labelFreeRepairPolicy.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvLblFreeRepairPolicy.setSpan(
                    UnderlineSpan(),
                    1,
                    1 + labelFreeRepairPolicy.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvLabelFreeRepairPolicy.text = tvLblFreeRepairPolicy
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
            binding.tvLabelFreeRepairPolicy.movementMethod = LinkMovementMethod.getInstance()
            binding.tvLabelFreeRepairPolicy.visibility = View.VISIBLE
            binding.tvStateFreeRepairPolicy.visibility = View.VISIBLE
            // Shows the policy dialog as soon as a warranty applies, passing a lambda that
            // finishes this screen; when the dialog invokes it is decided inside
            // FreeRepairPolicyDialog.
            FreeRepairPolicyDialog(
                    repairProduct.productName,
                    period,
                    repairProduct.freeServiceName,
                    { finish() }
            ).show(supportFragmentManager)
        } else {
            binding.warrantyPeriodLabel.visibility = View.GONE
            binding.warrantyPeriod.visibility = View.GONE
            binding.tvLabelFreeRepairPolicy.visibility = View.GONE
            binding.tvStateFreeRepairPolicy.visibility = View.GONE
        }

        // For store purchases that have warranty entries, the list replaces the single period row.
        // Hiding warrantyPeriod here also makes speak send an empty warrantyInfo.
        if (repairProduct.isStorePurchased && !repairProduct.warranties.isNullOrEmpty()) {
            val purchaseDate = DateUtil.parseDate(
                    "yyyy-MM-dd",
                    "yyyy年M月d日",
                    repairProduct.purchaseDate,
            )
            // asReversed iterates the warranties last to first, so the adapter receives them in
            // reverse order. Each row formats warranty_date with the display purchase date and the
            // entry's endDate.
            repairProduct.warranties?.asReversed()?.forEach {
                warrantyAdapter.addItem(
                        WarrantyItem(
                                it.name,
                                getString(R.string.warranty_date).format(
                                        purchaseDate,
                                        it.endDate
                                )
                        )
                )
            }

            binding.warrantyPeriodLabel.visibility = View.GONE
            binding.warrantyPeriod.visibility = View.GONE
        }

        // The CCID is requested before entering review so that speak can read KEY_ENC_CCID from
        // shared preferences later.
        binding.btnNext.setOnClickListener {
            // 画面下部の「次へ」ボタンを押下した場合、診断シート遷移後にオペレータと端末のCCIDを共有するために、
            // CCIDを取得してローカルに保存しておく。
            presenter.getEnCcid(BaseApp.getInstance().presenter.sharedPref)

            showReview(true)
        }

        binding.btnRequest.setOnClickListener {
            // With a popId, the purchase info is updated first and speak runs from
            // purchaseInfoUpdateSuccess; without one, speak runs at once. Null optional fields are
            // sent as empty strings.
            val openPopId = repairProduct.popId
            if (!openPopId.isNullOrEmpty()) {
                val info = PurchaseInformation(
                        repairProduct.ownProductId ?: "",
                        repairProduct.productName,
                        repairProduct.serialNumber ?: "",
                        repairProduct.purchaseDate,
                        purchase_shop = repairProduct.purchaseStore ?: "",
                        pop_status = repairProduct.popStatus
                )
                presenter.updatePurchaseInfo(openPopId, info)
            } else {
                speak()
            }
        }

        // While the fee description is touched, the parent is told not to intercept, so the
        // description can scroll inside the outer scroll container. Returning false lets the view
        // handle the event as well.
        binding.feeDescription.setOnTouchListener { view, motionEvent ->
            if (view.id == R.id.feeDescription) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer-index bits, so ACTION_UP matches regardless of
                // pointer; interception is allowed again when the finger lifts.
                when (motionEvent.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Reached only after the presenter's purchase-info update succeeds, which completes the
     * Request path that has a popId.
     */
    override fun purchaseInfoUpdateSuccess() {
        speak()
    }

    override fun progressUpdate(isShow: Boolean) {
        binding.progressWrapper.progressUpdate(isShow)
    }

    /**
     * Presenter errors are shown through the shared error dialog with this activity as context.
     */
    override fun showError(code: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, code, message, null)
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking runs on every resume, including returns from the symptom and service
        // screens.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    override fun goSelectedRequest(repairResponse: RepairResponse) {

    }

    /**
     * Opens a new instance of this same screen with the current product and the given response as
     * the component extra.
     */
    override fun goChooseComponent(repairResponse: RepairResponse) {
        startActivity(
                Intent(
                        this@RepairRequestServiceActivity,
                        RepairRequestServiceActivity::class.java
                )
                        .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(repairProduct))
                        .putExtra(
                                "EXTRA_REPAIR_COMPONENT",
                                Gson().toJson(repairResponse)
                        )
        )
    }

    /**
     * The display string may be null and is passed through as EXTRA_REPAIR_DISPLAY unchanged.
     */
    override fun goOutbox(display: String?) {
        startActivity(
                Intent(this@RepairRequestServiceActivity, RepairOutboxActivity::class.java)
                        .putExtra("EXTRA_REPAIR_DISPLAY", display)
        )
    }

    override fun goDIYService(service: RepairDIYService) {
    }

    override fun addProducts(products: List<Product>) {
    }

    override fun addProducts(response: RepairProductResponse?) {

    }

    override fun onZeusResponse(zeus: ZeusModelInfoResponse?) {
    }

    override fun onGetServiceInfo() {
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_common, menu)
        // The common menu is inflated and only its help item is forced visible here.
        menu?.findItem(R.id.menu_help)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                // An empty help link does nothing, so no custom tab opens.
                val link = presenter.getHelpLink()
                if (link.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(link, this) { putExtra("EXTRA_WEB_PAGE", PageType.LINK) }
                }
            }
            // Mirrors the back callback: leave review mode first, finish only from the form.
            android.R.id.home -> {
                if (isReview) {
                    showReview(false)
                } else {
                    finish()
                }
            }
        }
        // The super result is returned even for handled items.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Next is enabled only when both the symptom and service texts are non-blank; a chosen symptom
     * without a service keeps it disabled.
     */
    fun checkInput() {
        val symptom = binding.selectedSymptom.text
        val service = binding.selectedServices.text
        binding.btnNext.isEnabled = !symptom.isNullOrBlank() && !service.isNullOrBlank()
    }

    override fun onDestroy() {
        // The presenter is detached before super.onDestroy so later presenter callbacks do not
        // reach a destroyed view.
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Has the public (View) signature used by layout onClick handlers; the View argument is not
     * read.
     */
    fun selectedStatus(view: View) {
        selectSymptomActivityLauncher.launch(
                Intent(this, RepairSelectSymptomActivity::class.java).putExtra(
                        "EXTRA_REPAIR_COMPONENT",
                        Gson().toJson(repairResponse)
                )
        )
    }

    fun selectedService(view: View) {
        selectServiceActivityLauncher.launch(
                Intent(
                        this@RepairRequestServiceActivity,
                        RepairSelectServiceActivity::class.java
                )
                        .putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResponse))
        )
    }

    /**
     * Toggles between the editable form and the review layout, updating the shared isReview flag
     * that the back and home handlers read.
     */
    fun showReview(isReview: Boolean) {
        this.isReview = isReview

        // The symptom and service selectors are locked in review so the fees shown match the
        // submitted choices.
        binding.selectedServices.isEnabled = !isReview
        binding.selectedSymptom.isEnabled = !isReview

        if (isReview) {
            var shippingFee = 0
            var receptionFee = 0

            // singleOrNull yields null when no symptom or more than one symptom has this title, so
            // both fees stay 0 in either case.
            repairResponse.symptom?.singleOrNull { it.title == symptomTitle }?.let {
                shippingFee = it.shipping_fee ?: 0
                receptionFee = it.example_fee ?: 0
            }

            binding.feeSection.visibility = View.VISIBLE

            // サービス: 訪問の場合、送料は0円にする
            if (binding.selectedServices.text.toString().trim() == getString(R.string.service_visiting)) {
                shippingFee = 0
            }
            // Select the correct string format for each case
            var strFormat = getString(R.string.tv_service_fee_disabled_value)
            // The visit format is used only when the symptom is the disabled-product string and
            // repair_type is not carry-in; every other case keeps the disabled-value format.
            if (symptomTitle == getString(R.string.symptom_disabled_product)) {
                // Change the fee format when the service is not "持込修理"
                if (repairResponse.repair_type != getString(R.string.service_carry_in)) {
                    strFormat = getString(R.string.tv_service_fee_disabled_visit)
                }
            }
            val app = BaseApp.getInstance()
            val sharedPref = app.presenter.sharedPref
            // The total is the sum of the two fees after the visiting override; for example, 800
            // shipping and 3000 reception show 3800, or 3000 when visiting.
            binding.tvShippingFee.text = String.format(strFormat, shippingFee)
            binding.tvFee.text = String.format(strFormat, receptionFee)
            binding.tvTotal.text = String.format(strFormat, shippingFee + receptionFee)
            // The description comes from shared preferences, with an empty default when nothing is
            // stored.
            binding.feeDescription.setText(
                    sharedPref.get<CharSequence>("", "KEY_CONFIG_REPAIR_DESCRIPTION"))
            binding.term.isVisible = true

            // The listener is replaced on each entry into review; an empty stored URL opens
            // nothing.
            binding.term.setOnClickListener {
                val url = sharedPref.get<String>("", "KEY_CONFIG_REPAIR_TERM_URL")
                if (url.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(url, this) { putExtra("EXTRA_WEB_PAGE", PageType.LINK) }
                }
            }

            // Review swaps Next for Request, which is the only button that leads to speak.
            binding.btnNext.visibility = View.GONE
            binding.btnRequest.visibility = View.VISIBLE
        } else if (!isReview) {
            binding.term.visibility = View.GONE
            binding.feeSection.visibility = View.GONE

            binding.btnNext.visibility = View.VISIBLE
            binding.btnRequest.visibility = View.GONE
        }
        // NestedScrollViewが常にレイアウトトップに位置するためスクロール解除
        binding.container.smoothScrollBy(
                -binding.container.scrollX,
                -binding.container.scrollY
        )
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private fun jsString(value: Any?): String =
            (value ?: "").toString().replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")

    /**
     * Collects the form values and opens the repair web page with a JavaScript snippet that fills
     * page variables and calls submit().
     */
    fun speak() {
        val app = BaseApp.getInstance()
        // Reads the CCID saved after the Next tap, which is an empty string if none was stored.
        val encCcid = app.presenter.sharedPref.get<String>("", "KEY_ENC_CCID")

        var qa1 = ""
        var qa2 = ""
        var qa3 = ""
        var qa4 = ""
        var qaDetailSituation: String? = ""
        var qaDetailFrequency: String? = ""

        // Only the six listed param names are used. qa4 takes checked_value rather than
        // selected_value, and a later question with the same name overwrites an earlier one.
        listQuestion.forEach {
            when (it.param_name) {
                "qa1" -> qa1 = it.selected_value.orEmpty()
                "qa2" -> qa2 = it.selected_value.orEmpty()
                "qa3" -> qa3 = it.selected_value.orEmpty()
                "qa4" -> qa4 = it.checked_value.orEmpty()
                "detailSituation" -> qaDetailSituation = it.selected_value
                "detailFrequency" -> qaDetailFrequency = it.selected_value
            }
        }

        // Newlines in serviceName become ／ so the combined model text stays on one line.
        val warrantyModel = "${repairProduct.warrantyProductModel}${repairProduct.serviceName.orEmpty().replace("\n", "／")}"
        // A serial number that is the literal two-quote string, null or empty is all sent as
        // empty.
        val serialNo = if (TextUtils.equals(repairProduct.serialNumber, "''")) {
            ""
        } else {
            if (TextUtils.isEmpty(repairProduct.serialNumber)) {
                ""
            } else {
                repairProduct.serialNumber
            }
        }

        val tvWarrantyPeriod = binding.warrantyPeriod

        // The warranty period is sent only when its row is visible, so store purchases with
        // warranty entries and products without a warranty send an empty string. The end date is
        // parsed from the yyyy年M月d日 pattern.
        val warrantyPeriod = if (tvWarrantyPeriod.visibility == View.VISIBLE) {
            val purchaseDate =
                    DateUtil.parseDate("yyyy-MM-dd", "yyyyMMdd", repairProduct.purchaseDate)
            val freeWarrantyEnd =
                    DateUtil.parseDate(
                            "yyyy年M月d日",
                            "yyyyMMdd",
                            repairProduct.freeWarrantyEndDate!!
                    )
            "$purchaseDate - $freeWarrantyEnd"
        } else ""

        val tvState = binding.tvLabelFreeRepairPolicy
        // Agreement text is sent only when the policy label is visible, which happens in the
        // warranty case.
        val isAgreedPolicy = if (tvState.isVisible) {
            getString(R.string.repair_agree)
        } else ""
        val prodName = repairProduct.productName
        val symptom = binding.selectedSymptom.text
        val orderNo = repairProduct.orderNumber
        val purDate =
                DateUtil.parseDate("yyyy-MM-dd", "yyyyMMdd", repairProduct.purchaseDate)
        val service = serviceID

        val qaDetailSituationTemp = qaDetailSituation ?: ""
        val qaDetailFrequencyTemp = qaDetailFrequency ?: ""
        val openPopId = repairProduct.popId
        // The total is taken from the review text, so it carries whatever format showReview
        // applied.
        val estimatedAmount = binding.tvTotal.text
        val productCode = repairProduct.productCode

        // Every value passes through jsString, which escapes backslashes, single quotes and line
        // breaks, so a value such as O'Neil becomes O\'Neil and cannot end its literal early.
        val mJavascript = """
            javascript:var modelName = '${jsString(prodName)}';
            javascript:var symptom = '${jsString(symptom)}';
            javascript:var serialNo = '${jsString(serialNo)}';
            javascript:var orderNo = '${jsString(orderNo)}';
            javascript:var warrantyModel = '${jsString(warrantyModel)}';
            javascript:var purchaseDate = '${jsString(purDate)}';
            javascript:var service = '${jsString(service)}';
            javascript:var qa1 = '${jsString(qa1)}';
            javascript:var qa2 = '${jsString(qa2)}';
            javascript:var qa3 = '${jsString(qa3)}';
            javascript:var qa4 = '${jsString(qa4)}';
            javascript:var detailSituation = '${jsString(qaDetailSituationTemp)}';
            javascript:var detailFrequency = '${jsString(qaDetailFrequencyTemp)}';
            javascript:var popId = '${jsString(openPopId)}';
            javascript:var estimatedAmount = '${jsString(estimatedAmount)}';
            javascript:var ccid = '${jsString(encCcid)}';
            javascript:var productCode = '${jsString(productCode)}';
            javascript:var repairAgree = '${jsString(isAgreedPolicy)}';
            javascript:var warrantyInfo = '${jsString(warrantyPeriod)}';
            javascript:submit();
        """
        // The cookie is set for the same URL the web view loads, before that activity starts.
        CookieManager.getInstance()
                .setCookie("https://m-api.example/repair.html", "key=; JSESSIONID=0")

        val productModel = repairProduct.productModel
        val productCodeReport = repairProduct.productCode

        val tmpReferPCode: String = repairProduct.warrantyProductCode ?: ""
        val warrantyProductModel = repairProduct.warrantyProductModel ?: ""
        // Tracking receives empty strings for the warranty product code and model when they are
        // null.
        TrackingManager.trackingAction(TrackingEvent.ProductRepairRegister(
                productCodeReport, productModel, tmpReferPCode, warrantyProductModel))
        val openIntent =
                Intent(this@RepairRequestServiceActivity, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Uses the same LINK page type as the help and terms links, plus the HTML path and the
        // snippet as extras.
        openIntent.putExtra("EXTRA_WEB_PAGE", PageType.LINK)
        openIntent.putExtra(
                "EXTRA_HTML_PATH",
                "https://m-api.example/repair.html"
        )
        mJavascript?.let {
            openIntent.putExtra("EXTRA_JAVASCRIPT", it)
        }
        startActivity(openIntent)
    }
}
