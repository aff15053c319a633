/*
 * Shows the detail page of one registered product: the image and names, purchase date and serial,
 * a warranty list, a paged grid of related content and a row of support buttons. The Product comes
 * from the fragment arguments in onViewCreated, and six presenters are attached there and answer
 * through the contract View methods below. For a store-purchased product the chain is
 * getServiceInfo, onGetServiceInfo, addProducts, showPurchaseInformation and getAllOrders, then
 * onGetAllOrders. The master lookup flows from showMaster to getUseGuide to showUseGuide, and
 * these prune menuItems before showSupportMenus draws them. A repair click fills
 * selectedRepairProduct, and the presenter then replies through one of the go* methods.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.GridSpacingItemDecoration
import jp.co.draratro.swish.databinding.FragmentProductDetailBinding
import jp.co.draratro.swish.databinding.LayoutSupportMenuItemBinding
import jp.co.draratro.swish.ui.usecase.FindOrderDetailByProductUseCase
import jp.co.draratro.swish.ui.usecase.FindRepairProductByProductUseCase
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventId
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.model.Enumerate
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.Serial
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProduct
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.ProductRegisterActivity
import jp.co.draratro.swish.ui.RepairDIYServiceActivity
import jp.co.draratro.swish.ui.RepairOutboxActivity
import jp.co.draratro.swish.ui.RepairRequestServiceActivity
import jp.co.draratro.swish.ui.RepairSelectComponentActivity
import jp.co.draratro.swish.ui.adapter.ContentBoxAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.WarrantyAdapter
import jp.co.draratro.swish.ui.adapter.WarrantyItem
import jp.co.draratro.swish.ui.contract.MySonyOrderContract
import jp.co.draratro.swish.ui.contract.ProductOptionContract
import jp.co.draratro.swish.ui.contract.ProductViewContentsContract
import jp.co.draratro.swish.ui.contract.ProductViewContract
import jp.co.draratro.swish.ui.contract.PurchaseInformationContract
import jp.co.draratro.swish.ui.contract.RepairProductListContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.MySonyOrderPresenter
import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter
import jp.co.draratro.swish.ui.presenter.ProductViewContentsPresenter
import jp.co.draratro.swish.ui.presenter.ProductViewPresenter
import jp.co.draratro.swish.ui.presenter.PurchaseInformationPresenter
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.DateUtil
import jp.co.draratro.swish.util.ToastUtil
import kotlin.math.round
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject

/**
 * Acts as the View for six presenter contracts at once, so each presenter calls back into this one
 * fragment. Every presenter is attached in onViewCreated and detached in onDestroyView.
 */
class ProductDetailFragment : BaseFragment<FragmentProductDetailBinding>(true), ProductViewContract.View,
    PurchaseInformationContract.View, ProductOptionContract.View, ProductViewContentsContract.View,
    MySonyOrderContract.View, RepairProductListContract.View {

    /**
     * Stays empty until showMaster copies the master's product id, so a support click made before
     * then tracks an empty id.
     */
    private var productId: String = ""
    /**
     * Assigned in onViewCreated from the "EXTRA_ITEM" argument. onResume, the click listeners and
     * every presenter callback read it, so none of them may run before the view is created.
     */
    internal lateinit var product: Product
    /**
     * Starts true, is cleared in onCreate, and then follows onHiddenChanged. While it is true,
     * menuProvider neither inflates nor handles items.
     */
    private var isScreenHide = true
    /**
     * Set first in onViewCreated from the chat link kept in shared preferences. showMaster
     * replaces it when the master has a non-blank chat link.
     */
    private var chatLink = ""
    /**
     * Holds every SupportMenuItem in declaration order at first. showMaster and showUseGuide only
     * ever remove entries, and nothing adds them back, so a removed button stays gone for the life
     * of this instance.
     */
    private val menuItems = SupportMenuItem.values().toMutableList()

    /**
     * These three URLs stay null until showUseGuide finds a record in the matching category. Each
     * is read by its own support menu branch.
     */
    private var helpGuideUrl: String? = null
    private var updateModuleUrl: String? = null
    private var inquiryUrl: String? = null
    internal val findRepairProductByProductUseCase: FindRepairProductByProductUseCase by lazy(RepairProductByProductUseCaseProvider(this, null, null))

    internal val findOrderDetailByProductUseCase: FindOrderDetailByProductUseCase by lazy(OrderDetailByProductUseCaseProvider(this, null, null))

    /**
     * Each presenter is built lazily by its provider object on first access, which is the attach
     * call in onViewCreated.
     */
    internal val presenter: ProductViewPresenter by lazy(ProductViewPresenterProvider(this, null, null))
    /**
     * Current content page. The value 1 tells showContents to replace the list rather than append
     * to it.
     */
    internal var page = 1
    /**
     * Last pop id received through addPurchaseInformation or transferToRegister. transToEdit
     * copies it onto product.popID before opening the register screen.
     */
    private var popID: String? = null
    internal val purchaseInformationPresenter: PurchaseInformationPresenter by lazy(PurchaseInformationPresenterProvider(this, null, null))

    private val optionPresenter: ProductOptionPresenter by lazy(ProductOptionPresenterProvider(this, null, null))
    private val contentsPresenter: ProductViewContentsPresenter by lazy(ProductViewContentsPresenterProvider(this, null, null))
    internal val repairProductListPresenter: RepairProductListPresenter by lazy(RepairProductListPresenterProvider(this, null, null))
    private val orderPresenter: MySonyOrderPresenter by lazy(MySonyOrderPresenterInjector(this, null, null))

    /**
     * Cleared in onGetServiceInfo. If it is non-null when the repair option is clicked, the repair
     * request is built from this store order data instead of from the product.
     */
    internal var repairProductFoundInStoreData: RepairProduct? = null
    /**
     * Set by addPurchaseInformation. It is copied into the RepairProduct built for products that
     * were not store-purchased.
     */
    private var popStatus = 0
    /**
     * Each repair-option click assigns this before calling getRepairComponent. goSelectedRequest,
     * onZeusResponse and goChooseComponent read it, and they throw if no repair click has assigned
     * it yet.
     */
    private lateinit var selectedRepairProduct: RepairProduct
    /**
     * Assigned only in goSelectedRequest. goRepairRequestService serializes it, so that method
     * must not run before goSelectedRequest has.
     */
    private lateinit var repairResp: RepairResponse
    internal val warrantyAdapter by lazy(
        WarrantyAdapterCreator
    )
    /**
     * Filled by showMaster. transToEdit does nothing while this is still null.
     */
    internal var master: Master? = null

    /**
     * Every click is tracked first with productId, the form name and the button label text, and
     * only then dispatched by item.
     */
    val onSupportMenuItemClickListener = object : OnItemClickListener<SupportMenuItem> {
        override fun onItemClick(position: Int, itemView: View, item: SupportMenuItem) {
            TrackingManager.trackingAction(
                TrackingEvent.ProductRegSupportLink(
                    productId,
                    product.openFormName,
                    getString(item.labelRes)
                )
            )
            when (item) {
                SupportMenuItem.HELP_GUIDE -> {
                    // A null or blank URL does nothing. The callback's onFailure retries the same
                    // URL through the plain launchCustomTab overload, which has no callback.
                    helpGuideUrl?.let {
                        if (it.isNotBlank()) {
                            CustomTabUtil.launchCustomTab(
                                it, requireContext(),
                                object : CustomTabUtil.LinkCallback(requireContext()) {
                                    override fun onFailure(url: String) {
                                        CustomTabUtil.launchCustomTab(
                                            url, requireContext()
                                        )
                                    }
                                })
                        }
                    }
                }
                SupportMenuItem.UPDATE_MODULE -> {
                    updateModuleUrl?.let {
                        if (it.isNotBlank()) {
                            CustomTabUtil.launchCustomTab(it, requireContext())
                        }
                    }
                }
                SupportMenuItem.INQUIRY -> {
                    inquiryUrl?.let {
                        if (it.isNotBlank()) {
                            CustomTabUtil.launchCustomTab(it, requireContext())
                        }
                    }
                }
                SupportMenuItem.CHAT_OPTION -> {
                    TrackingManager.trackingAction(
                        TrackingEvent.ChatButton(
                            product.mCategoryName,
                            product.openFormName,
                            "登録製品/C-06.登録製品詳細"
                        )
                    )
                    // Hands the chat link and the form name to whatever listener subscribes to
                    // "#start_chat_support". This fragment does not open the chat itself.
                    EventCenter.postEvent(arrayOf(chatLink, product.openFormName), "#start_chat_support")
                }
                SupportMenuItem.LINE_OPTION -> {
                    TrackingManager.trackingAction(
                        TrackingEvent.LineButton(
                            product.mCategoryName,
                            product.openFormName,
                            "登録製品/C-06.登録製品詳細"
                        )
                    )
                    // The LINE link is read from shared preferences through the option presenter.
                    // An empty URL does nothing; otherwise an ACTION_VIEW intent with
                    // FLAG_ACTIVITY_NEW_TASK opens it.
                    val mOpenFormData = optionPresenter.getLineLink(BaseApp.getInstance().presenter.sharedPref)
                    if (mOpenFormData.url.isNotEmpty()) {
                        val uri = Uri.parse(mOpenFormData.url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
                // There are three ways to build selectedRepairProduct: store-purchased with store
                // data, store-purchased without it, and not store-purchased. Each ends in
                // getRepairComponent with the same name passed twice.
                SupportMenuItem.REPAIR_OPTION -> {
                    TrackingManager.trackingAction(
                        TrackingEvent.SupportRepair(
                            product.mCategoryName,
                            product.openFormName,
                            "登録製品/C-06.登録製品詳細"
                        )
                    )
                    if (product.store_purchased) {
                        repairProductFoundInStoreData?.let {
                            var produceNum: String? = null
                            // A serial containing a comma holds several serials, so none is sent.
                            // For example, "A1,B2" leaves produceNum null, while "A1" is passed
                            // through.
                            if (product.serialNumber != null) {
                                if (!product.serialNumber?.contains(",")!!) {
                                    produceNum = product.serialNumber
                                }
                            }
                            // Keeps the text before the first "/". For example, "ABC-1/B" becomes
                            // "ABC-1", and a model with no slash is kept whole.
                            val productModel = it.productModel.split("/")[0]
                            val orderNo = it.orderNumber
                            // The store purchase date comes in the compact eight-digit yyyyMMdd
                            // form and is rewritten in the dashed yyyy-MM-dd form.
                            val purchasedDate = DateUtil.parseDate(
                                "yyyyMMdd",
                                "yyyy-MM-dd",
                                it.purchaseDate
                            )
                            val repairDisplay = it.serviceName
                            val warrantyProductName = it.warrantyProductName
                            val warrantyProductModel = it.warrantyProductModel
                            val warranties = arrayListOf<WarrantyItem>()
                            // Skip the leading "select free service" placeholder entries
                            warrantyAdapter.dataList.let { wrItems ->
                                var hasSelected = false
                                // Once the first non-placeholder entry is found, every later entry
                                // is kept, placeholders included. For example, [placeholder, X,
                                // placeholder, Y] becomes [X, placeholder, Y], and a list made
                                // only of placeholders yields an empty list.
                                for (item in wrItems) {
                                    if (hasSelected) {
                                        warranties.add(item)
                                    } else if (item.name != getString(R.string.select_free_service_info)) {
                                        warranties.add(item)
                                        hasSelected = true
                                    }
                                }
                            }

                            val freeWarrantyEndDate = it.freeWarrantyEndDate
                            selectedRepairProduct =
                                RepairProduct(
                                    productName = productModel,
                                    purchaseDate = purchasedDate,
                                    orderNumber = orderNo,
                                    serialNumber = produceNum,
                                    warrantyProductName = warrantyProductName,
                                    warrantyProductModel = warrantyProductModel,
                                    warranties = warranties,
                                    freeWarrantyEndDate = freeWarrantyEndDate,
                                    serviceName = repairDisplay,
                                    isStorePurchased = true
                                )

                            // Both arguments are the model before its first "/", which matches
                            // productModel above.
                            repairProductListPresenter.getRepairComponent(
                                it.productModel.split("/")[0],
                                it.productModel.split("/")[0]
                            )
                        } ?: run {
                            // Fallback for a store-purchased product with no matching store data.
                            // Dates, order and warranty fields are left empty or null, and the raw
                            // serial is used, even one that contains commas.
                            selectedRepairProduct = RepairProduct(
                                productName = product.openFormName,
                                purchaseDate = "",
                                orderNumber = "",
                                serialNumber = product.serialNumber,
                                warrantyProductName = "",
                                warrantyProductModel = "",
                                warranties = null,
                                freeWarrantyEndDate = null,
                                serviceName = "",
                                isStorePurchased = true
                            )
                            val productName = product.openFormName
                            repairProductListPresenter.getRepairComponent(
                                productName,
                                productName
                            )
                        }
                    } else {
                        val productName = product.openFormName

                        // The pop id is sent only when the product already has purchase
                        // information; otherwise it is an empty string.
                        val popId = if (product.isHavePurchaseInfor) {
                            product.popID
                        } else {
                            ""
                        }

                        // Converts the dashed warranty end date into the year-month-day pattern
                        // with unpadded month and day. A null end date becomes empty input.
                        val expiredDate =
                            DateUtil.parseDate(
                                "yyyy-MM-dd",
                                "yyyy年M月d日",
                                product.warrantyEndDate.orEmpty()
                            )
                        // supportInfoRegistered and popStatus are carried along here so that
                        // goSelectedRequest can pick the direct request path for these products.
                        selectedRepairProduct = RepairProduct(
                            productName = productName,
                            purchaseDate = product.purchaseDate.orEmpty(),
                            serialNumber = product.serialNumber,
                            warrantyProductName = "",
                            warrantyProductModel = "",
                            popId = popId,
                            supportInfoRegistered = product.supportInfoRegistered,
                            purchaseStore = product.purchaseStore,
                            freeWarrantyEndDate = expiredDate,
                            popStatus = popStatus
                        )
                        repairProductListPresenter.getRepairComponent(productName, productName)
                    }
                }
            }
        }
    }

    /**
     * Every content tap is tracked, with missing title and category sent as empty strings. Only a
     * non-empty URL is opened.
     */
    private val onContentItemClickListener = object : OnItemClickListener<Records> {
        override fun onItemClick(position: Int, itemView: View, item: Records) {
            TrackingManager.trackingAction(
                TrackingEvent.SelectContent(
                    item.contentId,
                    item.title ?: "",
                    item.url,
                    item.contentCategory ?: "",
                    "登録製品/C-06.登録製品詳細"
                )
            )
            if (item.url.isNotEmpty()) {
                CustomTabUtil.launchCustomTab(item.url, requireContext())
            }
        }
    }
    /**
     * Created lazily on first use, when onViewCreated assigns it to the grid.
     */
    private val contentsAdapter by lazy {
        ContentBoxAdapter(
            itemClickListener = onContentItemClickListener
        )
    }

    /**
     * Registered in onViewCreated against viewLifecycleOwner at RESUMED, so these callbacks only
     * apply while the view is resumed.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            if (!isScreenHide) {
                // Clears the existing menu before inflating, so only the product form menu shows
                // while this page is visible.
                menu.clear()
                menuInflater.inflate(R.menu.menu_product_form, menu)
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            if (!isScreenHide) {
                // Hides the register and edit actions that the product form menu contains. A
                // missing item is skipped by the safe call.
                menu.findItem(R.id.action_product_register)?.isVisible = false
                menu.findItem(R.id.action_product_edit)?.isVisible = false
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (isScreenHide) return false
            return when (menuItem.itemId) {
                // The up/home button closes this page. Every other item returns false so that
                // other menu providers can handle it.
                android.R.id.home -> {
                    close(false)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which the Activity Result API requires.
     */
    private var productRegisterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                RESULT_OK -> {
                    // Any OK result that carries data triggers a product sync first.
                    result.data?.let { dt ->
                        EventCenter.postEvent(null, EventId.SYNC_PRODUCTS)
                        // A missing EXTRA_PRODUCT_STATUS defaults to true. Only an explicit false
                        // is treated as a deletion: it queues DELETE_PRODUCT with the management
                        // code and closes this page.
                        if (!dt.getBooleanExtra(ProductRegisterActivity.EXTRA_PRODUCT_STATUS, true)) {
                            product.ownProductMgtCd?.let {
                                EventCenter.putEvent(
                                    null,
                                    EventId.DELETE_PRODUCT,
                                    arrayOf(it)
                                )

                            }
                            close(false)
                        } else {
                            // After an edit, the returned EXTRA_ITEM_CD parcel becomes
                            // store_popid, and the product is fetched again by its management
                            // code.
                            product.store_popid =
                                dt.getParcelableExtra(ProductRegisterActivity.EXTRA_ITEM_CD)
                            product.ownProductMgtCd?.let {
                                presenter.getProductById(it)
                            }
                        }
                    }
                }
                RESULT_CANCELED -> {
                    // A cancel with no data, or with no Serial in EXTRA_ITEM_CD, changes nothing.
                    // Otherwise the cached topics are cleared and the PRODUCT tab topics are
                    // reloaded.
                    result.data?.let {
                        val serial =
                            it.getParcelableExtra<Serial>(ProductRegisterActivity.EXTRA_ITEM_CD)
                        serial?.let {
                            presenter.topics = null
                            product.ownProductMgtCd?.let { s ->
                                presenter.getTopics(Enumerate.ContentTab.PRODUCT, s)
                            }
                        }
                    }
                }
            }
        }

    private val eventsListener = object : EventListener {
        // Only "#close_purchase_info_product_page" has an effect. It asks for the pop id again
        // with false, whereas onViewCreated passes true; any other event id is ignored here.
        override fun onEvent(sender: Any?, eventId: String) {
            if (eventId == "#close_purchase_info_product_page")
                presenter.getPopID(product.ownProductMgtCd, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hide the host's toolbar image and show its app bar while this page is open
        activity?.findViewById<ImageView>(R.id.sony_logo)?.visibility = View.GONE
        activity?.findViewById<AppBarLayout>(R.id.appbar)?.visibility = View.VISIBLE
        // Turns on menuProvider handling for this page.
        isScreenHide = false
    }

    override fun onResume() {
        super.onResume()
        // Requests the current content page on every resume, not only the first.
        getContents(page)
        showBackMenu(!isHidden)
        if (!isHidden) {
            // The activity title is set only while this fragment is shown. The screen-view event
            // is tracked on every resume with the management code.
            activity?.title = getString(R.string.title_product)
        }
        requireActivity()
        TrackingManager.trackingScreen(TrackingEvent.ScreenC06(product.ownProductMgtCd))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the product under the same key that onViewCreated reads from the arguments.
        outState.putParcelable("EXTRA_ITEM", product)
        super.onSaveInstanceState(outState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isScreenHide = hidden
    }

    override fun onDestroyView() {
        // Detaches all six presenters before the base teardown, mirroring the attach calls in
        // onViewCreated.
        presenter.detach()
        purchaseInformationPresenter.detach()
        optionPresenter.detach()
        contentsPresenter.detach()
        repairProductListPresenter.detach()
        orderPresenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
        purchaseInformationPresenter.attach(this)
        optionPresenter.attach(this)
        contentsPresenter.attach(this)
        repairProductListPresenter.attach(this)
        orderPresenter.attach(this)
        // This is the default chat link; showMaster may replace it once the master arrives.
        chatLink = optionPresenter.getChatLink(BaseApp.getInstance().presenter.sharedPref).url

        // From API 33 onward the typed getParcelable is used, and below that the deprecated form.
        // The trailing !! means the fragment must be created with an "EXTRA_ITEM" Product
        // argument, or this throws.
        product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("EXTRA_ITEM", Product::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Product>("EXTRA_ITEM")
        }!!

        // Removes any window-insets listener from the collapsing toolbar, so it falls back to
        // default inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(binding.collapsingToolbarLayout, null)
        binding.viewProductDetail.rvWarranty.adapter = warrantyAdapter
        binding.viewProductDetail.productViewCategory.text = product.mCategoryName
        binding.viewProductDetail.productViewModel.text = product.openFormName
        // If loading fails, the no-image placeholder is shown. Both original and transformed
        // images are kept in Glide's disk cache.
        Glide.with(requireActivity())
            .load(product.imageUrl)
            .error(R.drawable.ic_no_image_placeholder)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.viewProductDetail.productViewImage)

        if (product.store_purchased) {
            // A store-purchased product always gets pop status 1, so the purchase-info button is
            // shown, together with an empty pop id. The service info request then starts the
            // onGetServiceInfo chain.
            addPurchaseInformation(1, "")
            repairProductListPresenter.getServiceInfo()
        } else {
            // For other products the presenter looks up the pop id, with the flag set to true.
            presenter.getPopID(product.ownProductMgtCd, true)
        }
        // Starts the showMaster then showUseGuide chain, which decides which support buttons
        // remain.
        presenter.getMasterProductByFormName(product.openFormName)

        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            (requireActivity() as AppCompatActivity).run {
                // The app bar offset is 0 when expanded and grows more negative while collapsing.
                // At a density of 3.0 the 66 dp threshold is 198 px, so the title appears once the
                // offset reaches -198 or below and is blanked otherwise.
                if (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        66f,
                        resources.displayMetrics
                    )
                        .roundToInt() + verticalOffset <= 0
                ) {
                    setTitle(getString(R.string.title_product))
                } else {
                    setTitle("")
                }
            }

        })

        binding.widgetRefreshView.layoutRv.widgetRecyclerView.apply {
            // Three-column grid. The two spacing values are 9 dp and 15 dp, each rounded to whole
            // pixels; at a density of 2.625, 9 dp is 23.625 px and rounds to 24.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    round(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            9f,
                            requireContext().resources.displayMetrics
                        )
                    ).toInt(),
                    round(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            requireContext().resources.displayMetrics
                        )
                    ).toInt()
                )
            )
            setHasFixedSize(true)
            adapter = contentsAdapter
        }
        binding.widgetRefreshView.smartRefreshLayout.run {
            setOnRefreshListener {
                // Pull-to-refresh resets to page 1, which makes showContents replace the list
                // instead of appending to it.
                page = 1
                getContents(page)
            }
            // Paging past page 1 is handled by the separate load-more listener class, which
            // receives this fragment.
            setOnLoadMoreListener(
                ProductDetailLoadMoreListener(this@ProductDetailFragment)
            )
        }
        // eventsListener is subscribed to both ids, but it reacts only to the purchase-info close
        // event.
        EventCenter.addListener(eventsListener, "#sync_contents")
        EventCenter.addListener(eventsListener, "#close_purchase_info_product_page")
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    internal fun getContents(page: Int) {
        // Load-more is turned back on before each request. The content presenter answers through
        // showContents.
        binding.widgetRefreshView.smartRefreshLayout.setEnableLoadMore(true)
        contentsPresenter.getContents(page, product.openFormName)
    }

    override fun showContents(topics: List<Records>) {
        // Posted to the UI thread because the presenter may call back from another thread. On page
        // 1 the list is emptied and the no-more-data state is reset before the new batch is added.
        activity?.runOnUiThread {
            if (page == 1) {
                contentsAdapter.dataList = arrayListOf()
                binding.widgetRefreshView.smartRefreshLayout.resetNoMoreData()
            }
            // The new batch is appended to a copy, and the copy is assigned back, so the adapter's
            // setter receives a new list instance.
            val list = ArrayList(contentsAdapter.dataList)
            list.addAll(topics)
            contentsAdapter.dataList = list
            binding.widgetRefreshView.run {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                // An empty batch marks the end of paging. If the combined list is still empty, for
                // example page 1 returning nothing, the no-content text replaces the grid.
                if (topics.isEmpty()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }

                if (contentsAdapter.dataList.size <= 0) {
                    binding.tvNoContent.visibility = View.VISIBLE
                    layoutRv.widgetRecyclerView.visibility = View.GONE
                } else {
                    binding.tvNoContent.visibility = View.GONE
                    layoutRv.widgetRecyclerView.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Called after the product is deleted. It shows a toast and closes this page.
     */
    override fun deleted() {
        ToastUtil.show(requireContext(), R.string.product_deleted_message)
        close(false)
    }

    override fun purchaseInfoUpdateSuccess() {}

    /**
     * Hiding the progress view also stops the refresh and load-more spinners, so a failed or
     * finished request never leaves them running.
     */
    override fun progressUpdate(show: Boolean) {
        binding.progressWrapper.progressUpdate(show)
        if (!show) {
            binding.widgetRefreshView.smartRefreshLayout.finishRefresh()
            binding.widgetRefreshView.smartRefreshLayout.finishLoadMore(true)
        }
    }

    override fun pageTitle() = getString(R.string.title_product)

    override fun getLayoutId() = R.layout.fragment_product_detail

    /**
     * Saves both values for later repair and edit flows. A status of 0 never shows the button, and
     * this method never hides it again. The button text depends on store_purchased, and the click
     * listener captures the pop id passed in this call.
     */
    override fun addPurchaseInformation(popStatus: Int, popID: String) {
        this.popID = popID
        this.popStatus = popStatus
        if (0 != popStatus)
            binding.viewProductDetail.productPurchaseInfoBtn.visibility = View.VISIBLE

        when (product.store_purchased) {
            true -> binding.viewProductDetail.run {
                productPurchaseInfoBtn.text = getString(R.string.text_button_add_purchase_info)
            }
            else -> binding.viewProductDetail.run {
                productPurchaseInfoBtn.text = getString(R.string.text_button_update_purchase_info)
            }
        }
        binding.viewProductDetail.productPurchaseInfoBtn.setOnClickListener(
            PopIdClickListener(this, popID)
        )
    }

    override fun addProducts(products: List<Product>) {}
    /**
     * Saves the master for transToEdit and takes productId from it. A blank master chat link
     * removes the chat button. The use-guide request that follows is what removes the link
     * buttons.
     */
    override fun showMaster(master: Master) {
        this.master = master
        productId = master.productId.toString()
        if (!master.chatLink.isNullOrBlank()) {
            this.chatLink = master.chatLink
        } else {
            menuItems.remove(SupportMenuItem.CHAT_OPTION)
        }
        optionPresenter.getUseGuide(product.openFormName)
    }

    /**
     * Date choice: if a response exists and the product has purchase info, the stored purchase
     * date is used as is. If a response exists without purchase info, the response date is
     * converted from compact to dashed form. If there is no response, a non-blank stored date is
     * re-parsed in the dashed pattern; otherwise the stored value is used as is. Menus are then
     * rebuilt and the update task runs with the response.
     */
    override fun showPurchaseInformation(response: UpdatePurchaseInformationResponse?) {
        activity?.runOnUiThread {
            showPurchaseInfo(
                product.serialNumber,
                when {
                    response != null -> {
                        when {
                            product.isHavePurchaseInfor -> product.purchaseDate
                            else -> DateUtil.parseDate(
                                "yyyyMMdd",
                                "yyyy-MM-dd",
                                response.purchase_date.orEmpty()
                            )
                        }
                    }
                    else -> {
                        when {
                            product.isHavePurchaseInfor && !product.purchaseDate.isNullOrBlank() -> DateUtil.parseDate(
                                "yyyy-MM-dd",
                                "yyyy-MM-dd",
                                product.purchaseDate!!
                            )
                            else -> product.purchaseDate
                        }
                    }
                }
            )
            showSupportMenus()
            ProductDetailPurchaseUpdateTask(this, response).run()
        }
    }

    /**
     * Runs on the UI thread. With at least one order the warranty list replaces the warning and
     * the setup task fills it; with no orders only the warning shows.
     */
    override fun onGetAllOrders(contents: List<OrderPaymentList>) {
        activity?.runOnUiThread {
            if (contents.isNotEmpty()) {
                binding.viewProductDetail.run {
                    tvWarning.visibility = View.GONE
                    rvWarranty.visibility = View.VISIBLE
                }
                ProductDetailSetupTask(this, contents).run()
            } else {
                binding.viewProductDetail.run {
                    tvWarning.visibility = View.VISIBLE
                    rvWarranty.visibility = View.GONE
                }
            }
        }
    }

    /**
     * freeServiceName is copied only when there is a response and it yields a warranty end date
     * for the selected purchase date. The repair request screen opens in every case, even when the
     * response is null.
     */
    override fun onZeusResponse(response: ZeusModelInfoResponse?) {
        response?.let {
            it.getWarrantyEndDate(selectedRepairProduct.purchaseDate)?.let {
                selectedRepairProduct.freeServiceName = response.freeServiceName
            }
        }
        goRepairRequestService()
    }

    override fun addOrders(contents: MutableList<OrderPaymentList>) {}

    /**
     * A null or empty serial or date is shown as the hyphen string inside its labelled text.
     */
    internal fun showPurchaseInfo(serialNumber: String?, date: String?) {
        binding.viewProductDetail.run {
            tvSerialNumber.text = getString(
                R.string.serial_number,
                when {
                    null != serialNumber && serialNumber.isNotEmpty() -> serialNumber
                    else -> getString(R.string.a_hyphen)
                }
            )
            tvPurchaseDate.text = getString(
                R.string.purchase_date,
                when {
                    null != date && date.isNotEmpty() -> date
                    else -> getString(R.string.a_hyphen)
                }
            )
        }
    }

    /**
     * Takes the first record in each category. A field is assigned only when a record is found, so
     * a URL from an earlier call survives if a later call lacks that category. This method only
     * prunes menuItems; showSupportMenus has to run afterward to redraw the buttons.
     */
    override fun showUseGuide(urls: List<Records>) {
        urls.firstOrNull { it.contentCategory?.contentEquals("help_guide") == true }?.let {
            helpGuideUrl = it.url
        }
        urls.firstOrNull { it.contentCategory?.contentEquals("update_module") == true }?.let {
            updateModuleUrl = it.url
        }
        urls.firstOrNull { it.contentCategory?.contentEquals("inquiry") == true }?.let {
            inquiryUrl = it.url
        }
        if (helpGuideUrl.isNullOrBlank()) {
            menuItems.remove(SupportMenuItem.HELP_GUIDE)
        }
        if (updateModuleUrl.isNullOrBlank()) {
            menuItems.remove(SupportMenuItem.UPDATE_MODULE)
        }
        if (inquiryUrl.isNullOrBlank()) {
            menuItems.remove(SupportMenuItem.INQUIRY)
        }
    }

    internal fun showSupportMenus() {
        // Returns without touching views once the fragment is detached from its activity.
        if (isDetached) {
            return
        }
        progressUpdate(false)
        binding.llSupportMenus1.removeAllViews()
        binding.llSupportMenus2.removeAllViews()
        // Up to 3 buttons share one row. Exactly 4 are split 2 and 2. With 5 or more, the first
        // row takes 3 and the second row takes the rest, so 5 becomes 3 and 2, and 6 becomes 3 and
        // 3.
        val menuCount = menuItems.size
        val singleLine = menuCount <= 3
        val splitIdx = if (menuCount == 4) 2 else 3
        binding.menusDivider.visibility = if (singleLine) View.GONE else View.VISIBLE
        binding.llSupportMenus2.visibility = if (singleLine) View.GONE else View.VISIBLE

        // The 6 dp spacing is rounded to whole pixels. Second-row items get twice this as a top
        // margin, and every item in two-row mode gets it as a bottom margin.
        val margin = round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                requireContext().resources.displayMetrics
            )
        ).toInt()
        menuItems.forEachIndexed { i, item ->
            val v = LayoutInflater.from(requireContext()).inflate(R.layout.layout_support_menu_item, null)
            val itemBinding = LayoutSupportMenuItemBinding.bind(v)
            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.weight = 1f
            v.layoutParams = lp
            if (singleLine) {
                itemBinding.root.let { view ->
                    binding.llSupportMenus1.addView(view)
                }
            } else {
                when {
                    i < splitIdx -> {
                        itemBinding.root.let { view ->
                            lp.bottomMargin = margin
                            view.layoutParams = lp
                            binding.llSupportMenus1.addView(view)
                        }
                    }
                    else -> {
                        itemBinding.root.let { view ->
                            lp.topMargin = 2 * margin
                            lp.bottomMargin = margin
                            view.layoutParams = lp
                            binding.llSupportMenus2.addView(view)
                        }
                    }
                }
            }
            itemBinding.ivSupport.setImageResource(item.iconRes)
            itemBinding.tvSupport.text = v.context.getString(item.labelRes)
            // Each button gets its own listener object holding this fragment, the view and its
            // item.
            v.setOnClickListener(
                ProductDetailSupportMenuClickListener(this, v, item)
            )
            // This is set inside the loop, so when menuItems is empty the first row's visibility
            // is left as it was.
            binding.llSupportMenus1.visibility = View.VISIBLE
        }
    }

    /**
     * Saves the pop id, then opens the register screen if the master has already loaded.
     */
    override fun transferToRegister(popID: String) {
        this.popID = popID
        transToEdit(master)
    }

    /**
     * Does nothing until showMaster has stored a master. The current popID is written onto the
     * product before both are sent, and the result comes back to productRegisterLauncher.
     */
    internal fun transToEdit(master: Master?) {
        if (master == null) {
            return
        }
        val intent = Intent(requireContext(), ProductRegisterActivity::class.java)
        intent.putExtra("EXTRA_ITEM", master)
        product.popID = popID
        intent.putExtra("EXTRA_PRODUCT", product)
        productRegisterLauncher.launch(intent)
    }

    /**
     * The response itself is not read. Passing null makes showPurchaseInformation take its
     * stored-date path; the menus are drawn, and then all orders are requested for the warranty
     * list.
     */
    override fun addProducts(response: RepairProductResponse?) {
        showPurchaseInformation(null)
        showSupportMenus()
        orderPresenter.getAllOrders()
    }

    override fun showError(code: Int, message: String?) {
        // Shown only while attached. The host activity must be a BaseActivity, because the cast
        // throws otherwise.
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                parentFragmentManager,
                activity,
                code,
                message,
                null
            )
        }
    }

    /**
     * Resets the store match and the presenter's cached repair products, shows progress through
     * the presenter's view (this fragment), and reloads repair products from page 1 with an empty
     * list.
     */
    override fun onGetServiceInfo() {
        repairProductFoundInStoreData = null
        repairProductListPresenter.getView().progressUpdate(true)
        repairProductListPresenter.repairProducts = null
        repairProductListPresenter.getAllRepairProducts(1, emptyList())
    }

    /**
     * The request screen opens directly only when the product neither has support info registered
     * nor is store-purchased. Every other case goes through getZeusModelInfo and then
     * onZeusResponse, which opens it afterward.
     */
    override fun goSelectedRequest(repairResponse: RepairResponse) {
        repairResp = repairResponse
        if (!selectedRepairProduct.supportInfoRegistered) {
            if (!selectedRepairProduct.isStorePurchased) {
                goRepairRequestService()
                return
            }
        }
        val currentProduct = selectedRepairProduct
        repairProductListPresenter.getZeusModelInfo(productName = currentProduct.productName)
    }

    /**
     * An empty link does nothing. Without button text, the link opens in a custom tab, retrying
     * without a callback on failure. With button text, the service is passed to its own activity
     * instead.
     */
    override fun goDIYService(service: RepairDIYService) {
        if (TextUtils.isEmpty(service.linkUrl)) {
            return
        }
        if (TextUtils.isEmpty(service.buttonText)) {
            service.linkUrl
                ?.let {
                    CustomTabUtil.launchCustomTab(
                        it,
                        requireContext(),
                        object : CustomTabUtil.LinkCallback(requireContext()) {
                            override fun onFailure(url: String) {
                                CustomTabUtil.launchCustomTab(url, requireContext())
                            }
                        })
                }
            return
        }
        startActivity(
            Intent(
                requireContext(),
                RepairDIYServiceActivity::class.java
            ).putExtra("EXTRA_REPAIR_DIY_SERVICE", service)
        )
    }

    /**
     * Opens the outbox screen with the service display text, which may be null.
     */
    override fun goOutbox(repairDisplay: String?) {
        startActivity(
            Intent(
                requireContext(),
                RepairOutboxActivity::class.java
            ).putExtra("EXTRA_REPAIR_DISPLAY", repairDisplay)
        )
    }

    /**
     * The repair response and the selected product are sent as Gson JSON strings, so the receiving
     * screen must parse them back into the same classes.
     */
    override fun goChooseComponent(repairResponse: RepairResponse) {
        startActivity(
            Intent(
                requireContext(),
                RepairSelectComponentActivity::class.java
            ).putExtra(
                "EXTRA_REPAIR_COMPONENT",
                Gson().toJson(repairResponse)
            )
                .putExtra(
                    "EXTRA_REPAIR_PRODUCT",
                    Gson().toJson(selectedRepairProduct)
                )
        )
    }

    /**
     * Reads both repairResp and selectedRepairProduct, so a repair click and goSelectedRequest
     * must both have happened before this runs.
     */
    private fun goRepairRequestService() {
        startActivity(
            Intent(
                requireContext(),
                RepairRequestServiceActivity::class.java
            ).putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResp))
                .putExtra(
                    "EXTRA_REPAIR_PRODUCT",
                    Gson().toJson(selectedRepairProduct)
                )
        )
    }

}
