/*
 * Fetches repair data through ApiService, runs each request via RxService with an ApiCallback, and
 * passes the results or errors to a RepairProductListContract.View. Most methods show the view's
 * progress indicator before a request and hide it in the callback, and errors reach view.showError
 * with their code and message. getServiceInfo keeps its result in serviceInfos, and
 * getAllRepairProducts keeps its result in repairProducts once paging ends. getSupportProduct runs
 * two requests at once and merges purchase records into products, while getRepairComponent
 * combines a repair response with lists from shared preferences to pick the next screen.
 */
package jp.co.draratro.swish.ui.presenter

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.PurchaseInformation
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.SearchPurchaseInformationResponse
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.auth.GetDeviceResponse
import jp.co.draratro.swish.model.config.Config
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.config.RepairDesc
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProduct
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoChildResponse
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.RepairProductListContract
import jp.co.draratro.swish.util.SharedPreferenceProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Both collaborators are injected, and every request here follows the same chain: an api call,
 * then .with(rx), then .response(callback).
 */
class RepairProductListPresenter @Inject constructor(private val api: ApiService, private val rx: RxService) : BasePresenter<RepairProductListContract.View>() {

    /**
     * Each successful getServiceInfo replaces this list rather than adding to it, and the new list
     * holds only the entries whose isJoining() is true.
     */
    var serviceInfos: MutableList<ServiceInfoChildResponse> = mutableListOf()
    /**
     * Stays null until getAllRepairProducts reaches an empty page, then holds every product
     * gathered across the pages.
     */
    var repairProducts: RepairProductResponse? = null

    fun getRepairProducts(page: Int) {

        // Both branches send the same request and handle it the same way, but only page 1 turns
        // the progress indicator on, so later pages load without it.
        if (page == 1) {
            view.progressUpdate(true)
            launch {
                api.repairProducts(page)
                    .with(rx)
                    .response(object : ApiCallback<Any?> {
                        override fun success(result: Any?) {
                            val products = result as RepairProductResponse
                            view.addProducts(products)
                        }

                        override fun error(code: Int, message: String) {
                            view.progressUpdate(false)
                            view.showError(code, message)
                        }
                    })
            }
        } else {
            launch {
                api.repairProducts(page)
                    .with(rx)
                    .response(object : ApiCallback<Any?> {
                        override fun success(result: Any?) {
                            val products = result as RepairProductResponse
                            view.addProducts(products)
                        }

                        override fun error(code: Int, message: String) {
                            view.progressUpdate(false)
                            view.showError(code, message)
                        }
                    })
            }
        }
    }
    /**
     * Calls itself from the success callback, carrying the gathered list forward until a page
     * comes back null or empty. For example, if pages 1 and 2 return items and page 3 is empty,
     * three requests run and the view gets one response. Because currentProducts + products puts
     * the newer page first, page 2's items come before page 1's. An error on any page ends the
     * chain, and nothing is stored.
     */
    fun getAllRepairProducts(page: Int, products: List<RepairProduct>) {
        launch {
            api.repairProducts(page)
                .with(rx)
                .response(object : ApiCallback<Any?> {
                    override fun success(result: Any?) {
                        // The cast accepts a null result, and the line below treats null as an
                        // empty page, which ends the paging.
                        result as RepairProductResponse?
                        val currentProducts = result?.repairProductList ?: emptyList()
                        if (currentProducts.isNotEmpty()) {
                            getAllRepairProducts(page + 1, currentProducts + products)
                        } else {
                            // Get all
                            repairProducts = RepairProductResponse(
                                    repairProductList = products
                            )
                            // The view gets the same object that is now stored in repairProducts.
                            view.addProducts(repairProducts)
                        }
                    }
                    override fun error(code: Int, message: String) {
                        view.progressUpdate(false)
                        view.showError(code, message)
                    }
                })
        }
    }
    /**
     * Callback used by getEnCcid. It hides the progress indicator in both outcomes. On success it
     * passes enc_ccid and the key "KEY_ENC_CCID" to pref.setValue, and a null response or a null
     * enc_ccid leaves pref unchanged.
     */
    private class EnCcidCallback(private val presenter: RepairProductListPresenter, val pref: SharedPreferenceProvider) : ApiCallback<Any?> {

        override fun success(result: Any?) {
            val res = result as GetDeviceResponse?
            presenter.view.progressUpdate(false)
            res?.enc_ccid?.let { enc_ccid ->
                pref.setValue(enc_ccid, "KEY_ENC_CCID")
            }
        }

        override fun error(code: Int, message: String) {
            presenter.view.progressUpdate(false)
        }
    }


    fun getServiceInfo() {
        view.progressUpdate(true)
        launch {
            api.serviceInfo()
                    .with(rx)
                    .response(object : ApiCallback<Any?> {
                        override fun success(result: Any?) {
                            val response = result as ServiceInfoResponse?
                            if(response != null) {
                                // A null response or a null list leaves serviceInfos as it was,
                                // but onGetServiceInfo is still called.
                                response.serviceInfoList?.run {
                                    serviceInfos = filter {item -> item.isJoining()  }.toMutableList()
                                }

                            }
                            view.onGetServiceInfo()
                        }

                        override fun error(code: Int, message: String) {
                            view.progressUpdate(false)
                            view.showError(code, message)
                        }
                    })
        }
    }

    private class UpdatePurchaseInfoCallback(private val presenter: RepairProductListPresenter) : ApiCallback<Any?> {
        /**
         * Whatever the response holds, including null, success hides the progress indicator and
         * reports purchaseInfoUpdateSuccess.
         */
        override fun success(result: Any?) {
            (result as UpdatePurchaseInformationResponse?).run {
                Log.d("TEST#updateInformation", "updateInformation#success")
                presenter.view.progressUpdate(false)
                presenter.view.purchaseInfoUpdateSuccess()
            }
        }


        override fun error(code: Int, message: String) {
            Log.d("TEST#updateInformation", "updateInformation#error")
            presenter.view.progressUpdate(false)
            presenter.view.showError(code, message)
        }
    }

    /**
     * Starts the product request and the purchase-information request in two async blocks. Each
     * block turns its callback into a suspension with suspendCoroutine, and the method then awaits
     * both results. The view gets products only when the product list is non-null, and purchase
     * data is merged in only when both lists are non-empty.
     */
    fun getSupportProduct() {
        view.progressUpdate(true)
        GlobalScope.launch {
            val deferredProducts = async {
                suspendCoroutine<List<Product>?> {
                    cont ->
                    val disposable = api.products()
                        .with(rx)
                        .response(object : ApiCallback<Any?> {
                            override fun error(code: Int, message: String) {
                                // An error resumes with null instead of throwing, so await returns
                                // normally and the other request is still awaited.
                                cont.resume(null)
                            }
                            override fun success(result: Any?) {
                                val products: List<Product> = result as List<Product>
                                cont.resume(products)
                            }
                        })
                }
            }
            val deferredPurchaseInformation = async {
                suspendCoroutine<List<UpdatePurchaseInformationResponse>?>{
                    cont ->
                    api.getPurchaseInformation()
                        .with(rx)
                        .response(object : ApiCallback<Any?> {
                            override fun error(code: Int, message: String) {
                                cont.resume(null)
                            }
                            override fun success(result: Any?) {
                                // Resumes with null when the response's pops list is empty and
                                // with the list otherwise, so the merge below sees null both for a
                                // failed request and for an empty result.
                                val pops = (result as SearchPurchaseInformationResponse).run {
                                    if (pops.isEmpty()) {
                                        cont.resume(null)
                                    }
                                    if (!pops.isEmpty()) {
                                        cont.resume(pops)
                                    }
                                }
                            }
                        })
                }
            }
            val responseProducts = deferredProducts.await()
            val responsePurchaseInfo = deferredPurchaseInformation.await()
            if (null != responseProducts && responseProducts.isNotEmpty() && null != responsePurchaseInfo && responsePurchaseInfo.isNotEmpty()) {
                responsePurchaseInfo.forEach { purchaseInfo ->
                    purchaseInfo.run {
                        // Each purchase record is matched to the first product whose
                        // ownProductMgtCd equals its own_product_mgt_no. Records with no match are
                        // skipped, and a product matched by several records keeps the values of
                        // the last one.
                        val product = responseProducts.firstOrNull { it.ownProductMgtCd == own_product_mgt_no }
                        product?.run {
                            this.purchaseDate = purchase_date
                            this.serialNumber = serial_no
                            this.popStatus = pop_status
                            // Null shop name and shop type code are stored as empty strings.
                            this.purchaseStore = purchase_shop ?: ""
                            this.purchaseShopTypeCode = purchase_shop_type_code ?: ""
                            this.warrantyStatus = purchaseInfo.getWarrantyStatus()
                            this.supportInfoRegistered = purchaseInfo.getSupportInfoRegistered()
                            this.warrantyEndDate = warranty_end
                            this.popID = pop_id
                            // For example, pop_status 2 or 5 gives true, while 0, 1 or 9 gives
                            // false.
                            this.isHavePurchaseInfor = pop_status > 1 && pop_status != 9
                        }
                    }
                }
                // The products were changed in place, so the view receives the same list with the
                // purchase fields now filled.
                view.addProducts(responseProducts)

            }
            else if (null != responseProducts){
                view.addProducts(responseProducts)
            }
        }

    }

    /**
     * Reads the value from the app-wide shared preferences reached through BaseApp.instance, not
     * from anything injected into this presenter.
     */
    fun getHelpLink(): String = BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_HELP_LINK")

    /** The property form of [getHelpLink]. */
    val helpLink: String
        /**
         * The JvmName is needed because this property's getter would otherwise compile to
         * getHelpLink, the same JVM signature as the function above.
         */
        @JvmName("helpLinkValue") get() = getHelpLink()

    /** The call form of [view]. */
    @JvmName("currentView")
    fun getView(): RepairProductListContract.View = view

    /** Fetches the encrypted ccid and stores it in pref. */
    fun getEnCcid(pref: SharedPreferenceProvider) {
        view.progressUpdate(true)
        // The callback holds this presenter so that it can reach view when the response arrives.
        launch { api.getEnCcid().with(rx).response(EnCcidCallback(this, pref)) }
    }

    fun updatePurchaseInfo(popId: String, info: PurchaseInformation) {
        view.progressUpdate(true)
        // UpdatePurchaseInfoCallback handles both outcomes, including hiding the progress
        // indicator that was turned on just above.
        launch { api.updatePurchaseInformation(popId, info).with(rx).response(UpdatePurchaseInfoCallback(this)) }
    }

    /** The configured description row shown under an empty list. */
    fun getDescContent(): RepairDesc = BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_FOOTER").let {
        // Any parse exception gives null, so malformed stored JSON falls back to the footer of a
        // new Config.
        try {
            Gson().fromJson(it, RepairDesc::class.java)
        } catch (e: Exception) {
            null
        }
    } ?: Config().repairServices.footer

    /**
     * Subclassing TypeToken keeps the generic List<String> argument available at runtime, so Gson
     * can build a typed list despite erasure.
     */
    private class IsContainCareServiceProductsConfig : TypeToken<List<String>?>() {}

    /**
     * Picks the next screen from the repair response for formName. A response that is not
     * repairable and has no components goes to the outbox with its display value. A response with
     * components goes to component choice. Otherwise, a productName that is in the ineligible list
     * goes to the outbox with "ineligible". A product matching a DIY service with a non-blank
     * linkUrl goes to that service, and every other case goes to the selected request.
     */
    fun getRepairComponent(formName: String, productName: String){
        val type = IsContainCareServiceProductsConfig().type
        // An empty stored string or unparsable JSON falls back to ineligible_products from a new
        // Config. If that is also null, no product is treated as ineligible.
        val ineligible: List<String>? =  BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_INELIGIBLE_PRODUCTS").let {
            if (it.length > 0) {
                try {
                    Gson().fromJson(it, type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        } ?: Config().repair_services?.ineligible_products

        // DIY services
        val servicesRepairDIYServices: List<RepairDIYService>? =  BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_DIY_SERVICES").let {
            // Built as an anonymous TypeToken for the same erasure reason as above. The DIY list
            // falls back to linkPageCondition from a new Config in the same way.
            val typeToken = object : TypeToken<List<RepairDIYService?>?>() {}.type
            if(it.isNotEmpty()) {
                try {
                    Gson().fromJson(it, typeToken)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        } ?: Config().repair_services?.linkPageCondition

        view.progressUpdate(true)
        launch {
            api.getRepairProduct(formName)
                    .with(rx)
                    .response(object : ApiCallback<Any?> {
                        override fun success(result: Any?) {
                            // A null response hides the progress indicator and calls no navigation
                            // method.
                            val response = result as RepairResponse?
                            view.progressUpdate(false)
                            response?.run {
                                if (!repairable && component.isNullOrEmpty()) {
                                    // not repairable and no components: go outbox
                                    view.goOutbox(display)
                                    // Because run is inline, this return leaves success itself, so
                                    // none of the checks below run.
                                    return
                                }

                                if (!component.isNullOrEmpty()) {
                                    // go chooseComponentFragment
                                    view.goChooseComponent(this)

                                }
                                else {
                                    with(productName) {
                                        // An empty productName skips the ineligible check. A null
                                        // ineligible list makes contains give null, which is not
                                        // true, so the product counts as eligible.
                                        if (length > 0 && ineligible?.contains(this) == true) {
                                            // go outbox ("ineligible")
                                            view.goOutbox("ineligible")
                                        }
                                        else {
                                            // DIY service
                                            servicesRepairDIYServices
                                                    ?.firstOrNull { item -> item.formNames.contains(this)}
                                                    ?.run {
                                                // Only the first DIY service whose formNames
                                                // contains productName is considered. When none
                                                // matches, the elvis branch below goes to the
                                                // selected request.
                                                if (linkUrl.isNotBlank() && productName.length > 0) {
                                                    // go webview repair Url
                                                    view.goDIYService(this)
                                                }
                                                else {
                                                    // go selected request
                                                    view.goSelectedRequest(response)

                                                }

                                            } ?:
                                            run {
                                                // go selected request
                                                view.goSelectedRequest(response)

                                            }

                                        }

                                    }

                                }
                            }
                        }

                        override fun error(code: Int, message: String) {
                            view.progressUpdate(false)
                            view.showError(code, message)
                        }
                    })
        }
    }
    /**
     * Hides the progress indicator before passing the result, which may be null, to
     * onZeusResponse. An error instead goes to showError.
     */
    fun getZeusModelInfo(productName: String) {
        view.progressUpdate(true)
        launch {
            api.getZeusModelInfo(productName)
                    .with(rx)
                    .response(object : ApiCallback<Any?> {
                        override fun success(result: Any?) {
                            view.progressUpdate(false)
                            view.onZeusResponse(result as ZeusModelInfoResponse?)
                        }

                        override fun error(code: Int, message: String) {
                            view.progressUpdate(false)
                            view.showError(code, message)
                        }
                    })
        }
    }
}
