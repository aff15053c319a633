/*
 * Implements ApiService by delegating each call to the Retrofit-generated Api passed to the
 * constructor. Most methods forward their arguments unchanged and return Api's Single as is, so
 * the request is not sent until something subscribes. The rest adapt the simpler ApiService
 * signatures to the wider endpoints. They add fixed content screens and categories, fill unused
 * content filters with empty strings, pin purchase information to page 1, wrap OCR strings in an
 * OCRRequest, and reorder the catalogue arguments. getProductInformation turns a bare body into a
 * Response so it matches the other methods' shape.
 */
package jp.co.draratro.swish.network

import io.reactivex.Single
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.model.CheckInInfor
import jp.co.draratro.swish.model.CouponHistoryResponse
import jp.co.draratro.swish.model.Device
import jp.co.draratro.swish.model.ImagePurchaseInformation
import jp.co.draratro.swish.model.OCRLog
import jp.co.draratro.swish.model.OCRLogResponse
import jp.co.draratro.swish.model.OCRProductBarcodeResponse
import jp.co.draratro.swish.model.OCRReceiptResponse
import jp.co.draratro.swish.model.OCRRequest
import jp.co.draratro.swish.model.OwnProductID
import jp.co.draratro.swish.model.OwnProductRegisterResponse
import jp.co.draratro.swish.model.ProSupportResponse
import jp.co.draratro.swish.model.PurchaseInformation
import jp.co.draratro.swish.model.ReceivedCouponNo
import jp.co.draratro.swish.model.ReceivedCouponResponse
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.ScanHistoryResponse
import jp.co.draratro.swish.model.ScanInformation
import jp.co.draratro.swish.model.ScannedProduct
import jp.co.draratro.swish.model.ScannedProductDelete
import jp.co.draratro.swish.model.SearchPurchaseInformationResponse
import jp.co.draratro.swish.model.SeriesResponse
import jp.co.draratro.swish.model.Token
import jp.co.draratro.swish.model.TokenStatus
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.auth.Auth
import jp.co.draratro.swish.model.auth.AuthResponse
import jp.co.draratro.swish.model.auth.CdpProfile
import jp.co.draratro.swish.model.auth.GetDeviceResponse
import jp.co.draratro.swish.model.auth.SignStatus
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.mysony.Coupon
import jp.co.draratro.swish.model.mysony.Point
import jp.co.draratro.swish.model.order.Orders
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.products.ProductReg
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoResponse
import jp.co.draratro.swish.model.store.CheckInResponse
import retrofit2.Response

/**
 * ApiServiceImpl implements from [ApiService]
 * @property api The object of [Api].
 */
class ApiServiceImpl(val api: Api) : ApiService {

    /**
     * The methods that only forward keep no state of their own; threading and retry are left to
     * whoever subscribes to the returned Single.
     */
    override fun master(): Single<Response<List<Master>>> {
        return api.master()
    }

    override fun products(): Single<Response<List<Product>>> {
        return api.products()
    }

    override fun productsAdd(reg: ProductReg?): Single<Response<Product>> {
        return api.productsAdd(reg)
    }

    override fun productsDel(own_product_mgt_cd: String): Single<Response<String>> {
        return api.productsDel(own_product_mgt_cd)
    }

    override fun orders(page: Int): Single<Response<Orders>> {
        return api.orders(page)
    }

    override fun allOrders(): Single<Response<Orders>> {
        return api.allOrders()
    }

    override fun coupon(): Single<Response<Coupon>> {
        return api.coupon()
    }

    override fun point(): Single<Response<Point>> {
        return api.point()
    }

    override fun serviceInfo(): Single<Response<ServiceInfoResponse>> {
        return api.serviceInfo()
    }

    override fun emergency(): Single<Response<String>> {
        return api.emergency()
    }

    override fun repairProducts(page: Int): Single<Response<RepairProductResponse>> {
        return api.repairProducts(page)
    }

    override fun auth(): Single<Response<Auth>> {
        return api.auth()
    }

    override fun signup(): Single<Response<Auth>> {
        return api.signup()
    }

    override fun segments(): Single<Response<Contents>> {
        return api.segments()
    }

    override fun authSuccess(auth: Auth?): Single<Response<AuthResponse>> {
        return api.authSuccess(auth)
    }

    override fun customerStage(): Single<Response<CdpProfile>> {
        return api.customerStage()
    }

    override fun signStatus(): Single<Response<SignStatus>> {
        return api.signStatus()
    }

    override fun signout(): Single<Response<String>> {
        return api.signout()
    }

    override fun contents(page: Int, contentCategory: String,  productCategory: String,
                          store: String): Single<Response<Contents>> {
        // Fills Api.contents in positional order: page, screen "content", category, product
        // category, products "", store, id "", sort "". The empty strings are not null, so
        // Retrofit still sends them as products=, id= and sort= with no value.
        return api.contents(page, "content", contentCategory, productCategory, "", store, "", "")
    }

    override fun contentsByProduct(page: Int, products: String, content_category: String?): Single<Response<Contents>> {
        return api.contentsByProduct(page, products, content_category)
    }

    override fun getUserGuide(products: String): Single<Response<Contents>> {
        // The fixed content_category is one comma-separated value naming three categories, sent
        // under a single key.
        return api.getUserGuide(products, "help_guide,update_module,inquiry")
    }

    override fun contentsById(id: String): Single<Response<Contents>> {
        return api.contentsById(id)
    }

    override fun contentsForHome(contentCategories: String?, content_middle_categories: String?): Single<Response<Contents>> {
        // screen is fixed to home and sort to an empty string. The two category arguments pass
        // through and vanish from the query when null.
        return api.contentsForHome("home", contentCategories, content_middle_categories, "")
    }

    override fun contentsForPrContents(page: Int, contentCategories: String, products: String): Single<Response<Contents>> {
        // The Api method called here is contentForPrContents, singular, while this override is
        // contentsForPrContents; screen is fixed to home.
        return api.contentForPrContents(page, "home", contentCategories, products)
    }

    override fun contentsForUtilizeContents(contentCategories: String, products: String, sort: String): Single<Response<Contents>> {
        // screen is fixed to home; the caller's sort value is forwarded unchanged.
        return api.contentsForUtilizeContents("home", contentCategories, products, sort)
    }

    override fun banner(): Single<Response<Contents>> {
        // Sends only content_category=banner, so no screen, page or products filter is applied.
        return api.banner("banner")
    }

    override fun contentsUsefulInfo(contentCategories: String?, products: String?): Single<Response<Contents>> {
        // Nullable categories and products go straight through and are omitted from the URL when
        // null.
        return api.contentUsefulInfo("home", contentCategories, products)
    }

    override fun getEnCcid(): Single<Response<GetDeviceResponse>> {
        return api.getEnCcid();
    }

    override fun device(device: Device?): Single<Response<Token>> {
        return api.device(device)
    }

    override fun updateDevice(device: Device?): Single<Response<Token>> {
        return api.updateDevice(device)
    }

    override fun checkToken(token: Token?): Single<Response<TokenStatus>> {
        return api.checkToken(token)
    }

    override fun updatePurchaseInformation(pop_id: String?, purchaseInformation: PurchaseInformation?): Single<Response<UpdatePurchaseInformationResponse>> {
        // Both arguments pass through unchecked, so a null pop_id fails inside Retrofit rather
        // than here.
        return api.updatePurchaseInformation(pop_id, purchaseInformation)
    }

    override fun updateImagePurchaseInformation(pop_id: String?, imagePurchaseInformation: ImagePurchaseInformation?): Single<Response<UpdatePurchaseInformationResponse>> {
        return api.updateImagePurchaseInformation(pop_id, imagePurchaseInformation)
    }

    override fun addScanProduct(information: ScanInformation?): Single<Response<ScannedProduct>> {
        return api.addScanProduct(information)
    }

    override fun deleteScanHistory(delete: ScannedProductDelete?): Single<Response<Void>> {
        // The delete payload travels in the body because Api declares this DELETE through @HTTP
        // with hasBody = true.
        return api.deleteScanHistory(delete)
    }

    override fun getScanHistory(): Single<Response<ScanHistoryResponse>> {
        return api.getScanHistory()
    }

    override fun postProductBarcode(data: String?): Single<Response<OCRProductBarcodeResponse>> {
        // Wraps the raw string in an OCRRequest, which is the body type Api expects; a null data
        // is placed in the wrapper as is.
        val ocrRequest = OCRRequest(data)
        return api.postProductBarcode(ocrRequest)
    }

    override fun postReceipt(data: String?): Single<Response<OCRReceiptResponse>> {
        // The same wrapping as postProductBarcode, sent to the receipt endpoint.
        val ocrRequest = OCRRequest(data)
        return api.postReceipt(ocrRequest)
    }

    override fun postOCRLog(body: OCRLog): Single<Response<OCRLogResponse>> {
        return api.postOCRLog(body)
    }

    override fun getZeusModelInfo(form_name: String): Single<Response<ZeusModelInfoResponse>> {
        // The value called form_name here is sent as Api's cs_model_name query parameter.
        return api.getZeusModelInfo(form_name)
    }

    override fun getProSupport(): Single<Response<ProSupportResponse>> {
        return api.getProSupport()
    }

    override fun getProducts(page: Int, categoryId: String): Single<Response<SeriesResponse>> {
        // Swaps the arguments to match Api's (category_id, page) order. For example,
        // getProducts(2, "abc") requests /v2/catalog/products/abc?page=2.
        return api.getProduct(categoryId, page)
    }

    override fun getRepairProduct(form_name: String): Single<Response<RepairResponse>> {
        return api.getRepairProduct(form_name)
    }

    override fun registerPurchaseInformation(ownProductRegistration: OwnProductID?): Single<Response<OwnProductRegisterResponse>> {
        return api.registerPurchaseInformation(ownProductRegistration)
    }

    override fun getPopIDByOwnID(own_product_mgt_no: String): Single<Response<SearchPurchaseInformationResponse>> {
        return api.getPopIDByOwnID(own_product_mgt_no)
    }

    override fun getPurchaseInformation() : Single<Response<SearchPurchaseInformationResponse>> {
        // Always requests page 1, so any entries beyond the first page are never fetched through
        // this method.
        return api.getPurchaseInformation(1)
    }

    override fun getPurchaseDetail(pop_id: String?) : Single<Response<UpdatePurchaseInformationResponse>> {
        // A null pop_id reaches Api unchanged and fails there, because it fills a path segment.
        return api.getPurchaseDetail(pop_id)
    }

    override fun getReceivedCouponHistory(): Single<Response<CouponHistoryResponse>> {
        return api.getReceivedCouponHistory()
    }

    override fun receivedCoupon(receivedCouponNo: ReceivedCouponNo): Single<Response<ReceivedCouponResponse>> {
        return api.receivedCoupon(receivedCouponNo)
    }

    override fun getCommonCoupon(issuer_no: String): Single<Response<CheckInCoupon>> {
        // issuer_no fills the path segment of the common coupon URL.
        return api.getCommonCoupon(issuer_no)
    }

    override fun checkIn(checkInInfor: CheckInInfor): Single<Response<CheckInInfor>> {
        // Posts the check-in and returns the CheckInInfor the server sends back.
        return api.checkIn(checkInInfor)
    }

    override fun getCheckInHistories(): Single<Response<CheckInResponse>> {
        return api.getCheckInHistories()
    }

    override fun getCategories(): Single<Response<jp.co.draratro.swish.model.Categories>> {
        // Forwards to the categories endpoint; the model type is fully qualified here just as in
        // ApiService.
        return api.getCategories()
    }

    override fun getProductInformation(url: String): Single<Response<String>> {
        // Response.success builds a synthetic 200 OK Response around the body, so every value that
        // reaches subscribers reports isSuccessful() as true. A 404 from the URL never becomes a
        // failed Response here; the HttpException from Api's bare-body Single goes to onError
        // instead.
        return api.getProductInformation(url).map { Response.success(it) }
    }
}
