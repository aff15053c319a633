/*
 * Shows one product and either registers it or unregisters it, depending on which extra opened the
 * screen. onCreate reads the extras into item and product, then fills the product row, the
 * configured announce texts, the read-only serial and purchase fields, and the shop type chooser.
 * Both presenters are attached in onCreate and detached in onDestroy. The presenters report back
 * through progressUpdate, showError, registered and deleted. Each of those ends the screen or
 * shows an error. item, product, shopCode and shopIndex are the state that the click handlers and
 * callbacks share.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivityProductRegisterBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.picasso.PicassoProvider
import jp.co.draratro.swish.ui.contract.ProductRegisterContract
import jp.co.draratro.swish.ui.contract.ProductViewContract
import jp.co.draratro.swish.ui.fragment.home.detail.DeleteDialogCallback
import jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterCancelListener
import jp.co.draratro.swish.ui.presenter.ProductRegisterPresenter
import jp.co.draratro.swish.ui.presenter.ProductViewPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import org.koin.android.ext.android.inject

/**
 * The product register screen. Opened with EXTRA_ITEM (a master row, from the label photo or the model
 * search; EXTRA_SERIAL_NO and EXTRA_PRODUCT_CODE come with a photo) it registers the product with the
 * chosen shop type and returns it as EXTRA_PRODUCT. Opened with EXTRA_PRODUCT (a registered product,
 * from its detail or the support tab) it offers to unregister it and returns EXTRA_PRODUCT_STATUS false;
 * with the product's pop id, its purchase fields open the purchase information screen.
 */
class ProductRegisterActivity : BaseActivity<ActivityProductRegisterBinding>(true),
    ProductRegisterContract.View, ProductViewContract.View {

    companion object {
        /** Result: false once the product was unregistered. */
        const val EXTRA_PRODUCT_STATUS = "EXTRA_PRODUCT_STATUS"

        /** Result: the purchase record of the product, read by the detail screen. */
        const val EXTRA_ITEM_CD = "EXTRA_ITEM_CD"
    }

    /**
     * register() is the only call made on it here, from the register button with the master's
     * product id and the chosen shop code.
     */
    private val registerPresenter: ProductRegisterPresenter by inject()

    /** Unregisters; DeleteDialogCallback calls it. */
    val presenter: ProductViewPresenter by inject()

    /**
     * Null when the screen was opened with a registered product; the register button then does
     * nothing.
     */
    private var item: Master? = null

    /** The registered product being shown; DeleteDialogCallback reads it. */
    lateinit var product: Product

    /**
     * Code of the chosen shop type, sent to register() as it is; null until one is chosen or when
     * the registered product holds none.
     */
    private var shopCode: String? = null
    /**
     * Position of shopCode in the configured shop types, -1 when none matches; the dialog checks
     * this row, and getOrNull turns -1 into a null name for tracking.
     */
    private var shopIndex = -1

    /** Saved there, the purchase information closes this form too, and the detail reloads the product. */
    private val purchaseInformationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result carries neither EXTRA_PRODUCT nor EXTRA_PRODUCT_STATUS, only
                // RESULT_OK.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_product_register

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before any listener is set, so no click can reach a presenter without a view.
        registerPresenter.attach(this)
        presenter.attach(this)
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_product_register)

        // A wrong parcelable type gives null, just like a missing extra.
        item = parcelable("EXTRA_ITEM")
        parcelable<Product>("EXTRA_PRODUCT")?.let { product = it }
        // With neither extra, registered is false and item is null, so the row stays blank and
        // register does nothing.
        val registered = ::product.isInitialized

        // The product row: the master's names and image, or the registered product's.
        binding.productRow.apply {
            // When both extras come, the master wins: a master named A over a product named B
            // shows A.
            rowProductsCategory.text = item?.middleCategoryName ?: if (registered) product.mCategoryName else ""
            rowProductsModel.text = item?.formName ?: if (registered) product.openFormName else ""
            rowProductsDate.visibility = View.GONE
            PicassoProvider.get()
                .load(item?.imagePath ?: if (registered) product.imageUrl else null)
                .error(R.drawable.ic_no_image_placeholder)
                .centerCrop()
                .into(rowProductsImage)
        }

        // The announce texts come from the configuration kept in shared preferences, not from the
        // product.
        val announce = ConfigHelper.getWarrantyPeriodManagementService(BaseApp.instance.presenter.sharedPref)
            .supportDedicateCounterProduct
        binding.tvDescription.text = announce.productRegisterAnnounce.description
        binding.tvImageDesc.text = announce.warrantyImageAnnounce.description
        binding.tvImageRemark.text = announce.warrantyImageAnnounce.remark
        binding.tvFreeRepairPolicyDesc.text = announce.freeRepairPolicyAnnounce.description
        binding.tvFreeRepairPolicyRemark.text = announce.freeRepairPolicyAnnounce.remark

        // What the label photo read, or what the registered product holds. The purchase information
        // itself is edited on the purchase information screen, which the purchase fields open.
        binding.editTextSerialNumber.setText(
            intent.getStringExtra("EXTRA_SERIAL_NO") ?: if (registered) product.serialNumber else null
        )
        // Purchase date and store exist only for a registered product; a master row leaves them
        // blank.
        if (registered) {
            binding.editTextPurchaseDate.setText(product.purchaseDate)
            binding.editTextPurchaseStore.setText(product.purchaseStore)
            // ifEmpty maps an empty code to null, so an empty code preselects no shop type.
            shopCode = product.purchaseShopTypeCode.ifEmpty { null }
        }
        // All three fields start read-only; only a pop id reopens date and store below.
        binding.editTextSerialNumber.isEnabled = false
        binding.editTextPurchaseDate.isEnabled = false
        binding.editTextPurchaseStore.isEnabled = false
        binding.imagePicker.visibility = View.GONE
        binding.imageContainer.visibility = View.GONE
        // A missing pop id and a master row both give an empty id, which keeps the purchase fields
        // closed.
        val popID = if (registered) product.popID.orEmpty() else ""
        if (popID.isNotEmpty()) {
            val openPurchaseInformation = View.OnClickListener {
                purchaseInformationLauncher.launch(
                    Intent(this, PurchasedInformationRegisterActivity::class.java)
                        .putExtra("EXTRA_OWN_PRODUCT_ID", product.ownProductMgtCd)
                        .putExtra("EXTRA_POP_ID", popID)
                        .putExtra("EXTRA_PRODUCT_NAME", product.openFormName)
                )
            }
            // Enabled but not focusable, so a tap runs the click listener instead of raising the
            // keyboard.
            listOf(binding.editTextPurchaseDate, binding.editTextPurchaseStore).forEach {
                it.isEnabled = true
                it.isFocusable = false
                it.setOnClickListener(openPurchaseInformation)
            }
            binding.imagePicker.visibility = View.VISIBLE
            binding.imagePicker.setOnClickListener(openPurchaseInformation)
        }

        binding.serialNumberHelpUrl.setOnClickListener {
            val url = ConfigHelper.getSerialNumberUrl(BaseApp.instance.presenter.sharedPref)
            // An empty configured URL makes the tap do nothing.
            if (url.isNotEmpty()) CustomTabUtil.launchCustomTab(url, this)
        }

        // 店舗種別: chosen from the configured shop types
        val shopTypeCodes = ConfigHelper.getShopTypeCodes(BaseApp.instance.presenter.sharedPref)
        // With shop types X, Y and Z and shopCode equal to Y's code, shopIndex is 1 and the field
        // shows Y's name.
        shopIndex = shopTypeCodes.indexOfFirst { it.code == shopCode }
        if (shopIndex >= 0) binding.etStoreCategory.setText(shopTypeCodes[shopIndex].name)
        // Not focusable, so a tap opens the chooser rather than text editing.
        binding.etStoreCategory.isFocusable = false
        binding.etStoreCategory.setOnClickListener {
            val names = shopTypeCodes.map { it.name }
            AlertDialog.Builder(this)
                .setSingleChoiceItems(names.toTypedArray(), shopIndex) { dialog, position ->
                    binding.etStoreCategory.setText(names[position])
                    // Storing the position makes a reopened dialog check the last choice.
                    shopIndex = position
                    shopCode = shopTypeCodes[position].code
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel, ProductRegisterCancelListener())
                .show()
        }

        // A registered product can only be unregistered here; a master row only registered.
        binding.btnRegister.visibility = if (registered) View.GONE else View.VISIBLE
        binding.btnUnregister.visibility = if (registered) View.VISIBLE else View.GONE

        // Tracking is sent before the request, so it also counts taps whose registration later
        // fails.
        binding.btnRegister.setOnClickListener {
            item?.let { master ->
                TrackingManager.trackingAction(
                    TrackingEvent.ProductRegistrationButton(
                        shopTypeCodes.getOrNull(shopIndex)?.name,
                        master.formName,
                        master.productId.toString()
                    )
                )
                registerPresenter.register(master.productId.toString(), shopCode)
            }
        }

        binding.btnUnregister.setOnClickListener {
            // Nothing is unregistered until the user confirms; the positive button hands the
            // dialog to DeleteDialogCallback.
            showCommonDialog(
                supportFragmentManager,
                this,
                titleString = getString(R.string.common_title_confirmation),
                messageStr = getString(R.string.lbl_unregister),
                mPositiveButton = getString(R.string.ok),
                negativeBtnString = getString(R.string.cancel),
                onPositiveClick = { dialog -> dialog?.let { DeleteDialogCallback(this).invoke(it) } }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenC05(item?.janCode.toString()))
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so late presenter results find no view.
        registerPresenter.detach()
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes without setResult, so the caller gets RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * From API 33 the typed getParcelableExtra is used; older versions read a Parcelable and cast
     * it safely.
     */
    private inline fun <reified P : Parcelable> parcelable(key: String): P? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, P::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(key) as? P
        }

    // ----- ProductRegisterContract.View / ProductViewContract.View -----

    override fun progressUpdate(isLoading: Boolean) {
        // Both buttons are disabled while loading, so a second tap cannot start a second request.
        binding.progressWrapper.progressUpdate(isLoading)
        binding.btnRegister.isEnabled = !isLoading
        binding.btnUnregister.isEnabled = !isLoading
    }

    override fun showError(errorCode: Int, callbackUrl: String?) {
        showErrorDialog(supportFragmentManager, this, errorCode, callbackUrl)
    }

    /** Registered: the new product goes back to the register entry, which shows it. */
    override fun registered(masterId: String, serialNumber: String) {
        val master = item
        // The product is built here from the master and the form, not read back from the server;
        // the serialNumber parameter becomes ownProductMgtCd, while the field's text becomes
        // serialNumber.
        val registeredProduct = Product(
            ownProductMgtCd = serialNumber,
            openFormName = master?.formName.orEmpty(),
            mCategoryName = master?.middleCategoryName.orEmpty(),
            imageUrl = master?.imagePath,
            serialNumber = binding.editTextSerialNumber.text?.toString(),
            purchaseShopTypeCode = shopCode.orEmpty()
        )
        // The register entry reads EXTRA_PRODUCT from this result.
        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_PRODUCT", registeredProduct))
        finish()
    }

    /** Unregistered: the detail screen closes on EXTRA_PRODUCT_STATUS false. */
    override fun deleted() {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PRODUCT_STATUS, false))
        finish()
    }

    /**
     * Left empty: this screen has nothing to show for these contract callbacks.
     */
    override fun showMaster(master: Master) {}

    override fun showPurchaseInformation(info: UpdatePurchaseInformationResponse?) {}

    override fun addPurchaseInformation(index: Int, item: String) {}
}
