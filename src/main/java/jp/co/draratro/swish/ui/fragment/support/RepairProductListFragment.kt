/*
 * Runs a two-tab repair product picker: a store tab at pager position 0, filled page by page from
 * the repair presenter, and a support tab at position 1, filled with products not bought in the
 * store. onCreate wires both presenters to this fragment and starts the loads. The presenters
 * answer through the contract methods, which find each tab fragment by its ViewPager2 tag and push
 * data to it on the UI thread. Picking a product fills selectedRepairProduct and requests its
 * repair component, and the goChooseComponent, goSelectedRequest, goOutbox and goDIYService
 * callbacks then open the next screen with the product passed as JSON. A support product bought in
 * the store is looked up by serial number among the store tab's items, loading more store pages
 * until it is found or paging ends.
 */
package jp.co.draratro.swish.ui.fragment.support

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.databinding.ActivityRepairProductsListBinding
import jp.co.draratro.swish.databinding.FragmentMySonyBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProduct
import jp.co.draratro.swish.model.repair.RepairProductDisplayModel
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.RepairDIYServiceActivity
import jp.co.draratro.swish.ui.RepairOutboxActivity
import jp.co.draratro.swish.ui.RepairProductTabActivity
import jp.co.draratro.swish.ui.RepairRequestServiceActivity
import jp.co.draratro.swish.ui.RepairSelectComponentActivity
import jp.co.draratro.swish.ui.adapter.RepairProductPagerAdapter
import jp.co.draratro.swish.ui.adapter.WarrantyItem
import jp.co.draratro.swish.ui.contract.MySonyOrderContract
import jp.co.draratro.swish.ui.contract.RepairProductListContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.MySonyOrderPresenter
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.DateUtil
import org.koin.android.ext.android.inject

class RepairProductListFragment : BaseFragment<FragmentMySonyBinding>(true), RepairProductListContract.View,
  MySonyOrderContract.View {
  override fun getLayoutId(): Int = R.layout.fragment_my_sony

  private val presenter: RepairProductListPresenter by inject()
  private val mySonyOrderPresenter: MySonyOrderPresenter by inject()
  /**
   * Store tab page counter. It starts at 1 and is raised before each further store request, and
   * addProducts treats page 1 as the first page.
   */
  private var page = 1
  /**
   * Reads selectedRepairProduct, which both click paths set before calling getRepairComponent.
   * Both objects travel as Gson JSON strings.
   */
  override fun goChooseComponent(repairResponse: RepairResponse) {
    startActivity(
      Intent(requireContext(), RepairSelectComponentActivity::class.java)
        .putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResponse))
        .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(selectedRepairProduct))
    )
  }

  override fun goOutbox(display: String?) {
    startActivity(
      Intent(requireContext(), RepairOutboxActivity::class.java)
        .putExtra("EXTRA_REPAIR_DISPLAY", display)
    )
  }

  override fun goDIYService(service: RepairDIYService) {
    // A service without a link does nothing. Without button text the link opens directly in a
    // custom tab; otherwise RepairDIYServiceActivity is shown with the whole service.
    if (TextUtils.isEmpty(service.linkUrl)) {
      return
    }
    if (TextUtils.isEmpty(service.buttonText)) {
      CustomTabUtil.launchCustomTab(service.linkUrl, requireContext()) {
        putExtra("EXTRA_WEB_PAGE", PageType.LINK)
      }
    } else {
      startActivity(
        Intent(requireContext(), RepairDIYServiceActivity::class.java)
          .putExtra("EXTRA_REPAIR_DIY_SERVICE", service)
      )
    }
  }

  /**
   * Kept between goSelectedRequest and goRepairRequestService, because the registered or
   * store-purchased path first waits for onZeusResponse.
   */
  private lateinit var repairResp: RepairResponse
  override fun goSelectedRequest(repairResponse: RepairResponse) {
    repairResp = repairResponse
    // Registered or store-bought products first fetch model info by product name; onZeusResponse
    // then continues to the request screen. All other products go straight there.
    if (selectedRepairProduct.supportInfoRegistered || selectedRepairProduct.isStorePurchased) {
      presenter.getZeusModelInfo(selectedRepairProduct.productName)
    } else {
      goRepairRequestService()
    }
  }

  private fun goRepairRequestService() {
    startActivity(
      Intent(requireContext(), RepairRequestServiceActivity::class.java)
        .putExtra("EXTRA_REPAIR_COMPONENT", Gson().toJson(repairResp))
        .putExtra("EXTRA_REPAIR_PRODUCT", Gson().toJson(selectedRepairProduct))
    )
  }

  /**
   * Set by the store and support click handlers and read by every screen that receives
   * EXTRA_REPAIR_PRODUCT. onZeusResponse may change its freeServiceName.
   */
  private lateinit var selectedRepairProduct: RepairProduct
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter.view = this
    mySonyOrderPresenter.view = this
    mySonyOrderPresenter.getOrders(orderPage)
    presenter.getSupportProduct()
    // The store tab's first page follows the service info (onGetServiceInfo).
    presenter.getServiceInfo()
  }

  override fun onDestroy() {
    // Presenters are detached before super.onDestroy so that they stop calling back into this
    // fragment.
    presenter.detach()
    mySonyOrderPresenter.detach()
    super.onDestroy()
  }

  override fun onGetServiceInfo() {
    presenter.getRepairProducts(page)
  }

  private val menuProvider = object : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
      menuInflater.inflate(R.menu.main_menu, menu)
      val findItem = menu.findItem(R.id.help_ic)
      findItem?.setVisible(true)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
      when (menuItem.itemId) {
        R.id.help_ic -> {
          if (presenter.helpLink.isNotEmpty()) {
            CustomTabUtil.launchCustomTab(presenter.helpLink, requireContext()) {
              putExtra("EXTRA_WEB_PAGE", PageType.LINK)
            }
          }
        }

        android.R.id.home -> activity?.finish()
      }
      // Every item counts as handled, including ids matched by neither branch.
      return true
    }
  }

  override fun purchaseInfoUpdateSuccess() {

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to the view lifecycle, so the help menu appears only while the fragment is resumed and
    // is removed with the view.
    requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    // EXTRA_ITEM true opens on the support tab (position 1); otherwise the store tab opens.
    val isSelectedSupport = arguments?.getBoolean("EXTRA_ITEM", false) ?: false
    val titles = resources.getStringArray(R.array.tab_repair_device)
    titles.forEach {
      binding.widgetTabLayout.widgetTabLayout.newTab().setText(it)
    }
    // Store clicks build a store-purchased RepairProduct, load-more asks for the next store page,
    // and support clicks either search the store data or build a product from the support record.
    adapter = RepairProductPagerAdapter(
      this@RepairProductListFragment,
      titles,
      onStoreProductSelected = { item ->
        onStoreProductClicked(item)
      },
      onStoreLoadMore = {
        presenter.getRepairProducts(++page)
      },
      onSupportProductSelected = { item ->
        item.supportData?.let { supportData ->
          if (supportData.store_purchased) {
            // A missing serial becomes an empty key, which searchInStoreData turns into the
            // not-found dialog.
            val searchKey = supportData.serialNumber ?: ""
            searchInStoreData(searchKey)
          } else {
            // popId is filled only when purchase info exists. The warranty end date is converted
            // from "yyyy-MM-dd" to the display pattern, and a missing date is passed as an empty
            // string.
            selectedRepairProduct = RepairProduct(
              productName = supportData.openFormName,
              purchaseDate = supportData.purchaseDate ?: "",
              serialNumber = supportData.serialNumber,
              warrantyProductName = "",
              warrantyProductModel = "",
              popId = if (supportData.isHavePurchaseInfor) {
                supportData.popID
              } else ""
              , supportInfoRegistered = supportData.supportInfoRegistered,
              purchaseStore = supportData.purchaseStore,
              freeWarrantyEndDate = DateUtil.parseDate(
                "yyyy-MM-dd", "yyyy\u5e74M\u6708d\u65e5", supportData.warrantyEndDate ?: ""
              ),
              ownProductId = supportData.ownProductMgtCd,
              isStorePurchased = false,
              popStatus = supportData.popStatus,
            )
            // openFormName is passed as both arguments of the component request.
            presenter.getRepairComponent(supportData.openFormName, supportData.openFormName)
          }
        }
      }
    )
    binding.widgetViewPager.widgetViewPager.let { viewPager ->
      viewPager.adapter = adapter
      // Keeps every tab page alive, so findFragmentByTag("f0") and ("f1") can reach the store and
      // support tabs while another tab is showing.
      viewPager.offscreenPageLimit = adapter.titles.size
      viewPager.setCurrentItem(if (isSelectedSupport) 1 else 0, false)
    }

    TabLayoutMediator(
      binding.widgetTabLayout.widgetTabLayout,
      binding.widgetViewPager.widgetViewPager
    ) { tab, position ->
      tab.text = titles[position]
    }.attach()
  }

  /**
   * Turned off once a page after the first comes back empty. After that, load-more searches end
   * with the not-found dialog.
   */
  private var storeLoadMoreEnable: Boolean = true
  /**
   * Serial being looked up across store pages. Non-null means addProducts must search again once
   * the next page arrives.
   */
  private var serialNumberSearchingInStoreData: String? = null
  override fun addProducts(response: RepairProductResponse?) {
    response?.let {
      // ViewPager2 tags its page fragments "f" + position; the store tab is page 0
      val storeTabFragment = if (activity == null) null else childFragmentManager.findFragmentByTag("f0") as? StoreTabFragment
      if (null != storeTabFragment) {
        val repairServiceList = presenter.serviceInfos
        val orders = mySonyOrderPresenter.orders
        // Read before posting, so the value matches the page that produced this response.
        val isFirstPage = page == 1
        // Posted so that dataChanged runs on the main thread, whichever thread delivered the
        // response.
        storeTabFragment.activity?.runOnUiThread {
          storeTabFragment.dataChanged(
            response = response,
            isFirstPage = isFirstPage,
            repairServiceList = repairServiceList,
            orders = orders
          )
        }
      }
    }
    // The spinner is hidden even when the response is null or the store tab is not found.
    progressUpdate(false)
    val supportRequestList = response?.repairProductList
    // An empty first page does not disable paging; only an empty later page does.
    if ((supportRequestList.isNullOrEmpty()) && page != 1) {
      storeLoadMoreEnable = false
    }
    // Resumes a pending serial search now that another page has been delivered.
    if (serialNumberSearchingInStoreData != null)
      serialNumberSearchingInStoreData?.let { searchInStoreData(it) }
  }

  override fun addProducts(products: List<Product>) {
    val supportTabFragment = if (activity == null) null else childFragmentManager.findFragmentByTag("f1") as? SupportTabFragment
    supportTabFragment?.let { fragment ->
      val list = mutableListOf<Product>()
      products.forEach {
        // Only products not bought in the store reach the support tab.
        if (!it.store_purchased) list.add(it)
      }
      fragment.activity?.runOnUiThread {
        fragment.dataChanged(list)
      }
    }
    progressUpdate(false)
  }

  private fun onStoreProductClicked(item: RepairProductDisplayModel) {
    item.data
      ?.let {
        val orderModels = it
        // Only the part before the first "/" is used as the product name, so "ABC/X1" gives "ABC".
        val product = orderModels.productModel.split("/")[0]
        val orderNum = orderModels.orderNumber
        val purchaseDate = DateUtil.parseDate("yyyyMMdd", "yyyy-MM-dd", orderModels.purchaseDate)
        val serialNumber = orderModels.serialNumber
        val freeService = orderModels.serviceName
        val warrantyProduct = orderModels.warrantyProductName
        val wProductModel = orderModels.warrantyProductModel
        val warrantyEndDate = orderModels.freeWarrantyEndDate
        // Leading "not registered" entries are dropped, everything after the first other entry is kept
        var isFree = false
        // For example, [not registered, A, not registered, B] gives [A, not registered, B].
        val warranties =
          orderModels.warranties?.filter { warrantyItem ->
            if (!isFree) {
              if (warrantyItem.name != getString(R.string.not_registered)) {
                isFree = true
                return@filter true
              }
              return@filter false
            }
            return@filter true
          }
        selectedRepairProduct =
          RepairProduct(
            productName = product,
            purchaseDate = purchaseDate,
            orderNumber = orderNum,
            serialNumber = serialNumber,
            warrantyProductName = warrantyProduct,
            warrantyProductModel = wProductModel,
            freeServiceName = freeService,
            freeWarrantyEndDate = warrantyEndDate,
            warranties = warranties as ArrayList<WarrantyItem>?,
            isStorePurchased = true
          )
        // The same trimmed model name is passed as both arguments, as in the support path.
        presenter.getRepairComponent(orderModels.productModel.split("/")[0], orderModels.productModel.split("/")[0])
      }
    // Handled separately from data, so an item that has a description with a button URL opens that
    // link.
    item.desc?.let {
      val url = it.buttonUrl
      if (url != null) {
        CustomTabUtil.launchCustomTab(url, requireContext()) {
          putExtra("EXTRA_WEB_PAGE", PageType.LINK)
        }
      }
    }
  }

  internal lateinit var adapter: RepairProductPagerAdapter
  /**
   * Never changed, so onCreate requests only the first order page.
   */
  private var orderPage = 1
  override fun pageTitle(): String = ""

  override fun showError(code: Int, message: String?) {
    (activity as? BaseActivity<*>)?.showErrorDialog(parentFragmentManager, activity, code, message, null)
  }

  override fun progressUpdate(show: Boolean) {
    // A recreated activity restores this fragment, whose onCreate starts the loads, before the
    // activity has set its content and binding; its lifecycle reaches CREATED only afterwards.
    if (activity is RepairProductTabActivity && requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
      ((activity as RepairProductTabActivity).binding as ActivityRepairProductsListBinding).progressWrapper.progressUpdate(
        show
      )
    }
  }

  override fun onGetAllOrders(contents: List<OrderPaymentList>) {
  }

  override fun addOrders(contents: MutableList<OrderPaymentList>) {
    // Orders go to the pager adapter on the main thread; the store tab receives them with each
    // page through addProducts.
    activity?.runOnUiThread {
      adapter.setOrder(contents)
    }
  }

  private fun searchInStoreData(searchKey: String) {
    // An empty or whitespace-only serial ends at once in the not-found dialog.
    if (searchKey.isBlank()) {
      notFoundInStoreData()
      return
    }
    val foundItem = if (activity == null) null else (childFragmentManager.findFragmentByTag("f0") as? StoreTabFragment)?.findItemBySerial(
      searchKey
    )

    foundItem?.let {
      serialNumberSearchingInStoreData = null
      onStoreProductClicked(it)
    } ?: run {
      // Not loaded yet: fetch the next store page and search again when it arrives
      if (storeLoadMoreEnable) {
        // Each round trip loads one page and searches it again, until the item is found or
        // storeLoadMoreEnable turns false.
        serialNumberSearchingInStoreData = searchKey
        presenter.getRepairProducts(++page)
      } else {
        // Clearing the key stops addProducts from starting another search.
        serialNumberSearchingInStoreData = null
        notFoundInStoreData()
      }
    }
  }

  private fun notFoundInStoreData() {
    (activity as? BaseActivity<*>)?.showSingleButtonCommonDialog(
      parentFragmentManager,
      requireActivity(),
      getString(R.string.repair_not_exist_in_search_result),
      R.string.close
    ) { dialog: CommonDialog<*>? -> dialog?.dismissInternal(false, false) }
  }

  override fun onZeusResponse(response: ZeusModelInfoResponse?) {
    response?.let { zeus ->
      if (zeus.getWarrantyEndDate(selectedRepairProduct.purchaseDate) != null) {
        selectedRepairProduct.freeServiceName = zeus.freeServiceName
      }

    }
    // Runs even for a null response, so the request screen always opens after the lookup.
    goRepairRequestService()
  }
}
