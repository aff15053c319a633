/*
 * Defines the network calls the app's use cases depend on, and ApiServiceImpl implements them on
 * top of Api. Most signatures mirror one Api method each. Some instead hide fixed query values
 * that the implementation supplies: content screens and categories, the purchase-information page,
 * and the string wrapping for OCR. Every return type is Single<Response<T>>, including
 * getProductInformation, so HTTP errors are inspected on the Response by the caller rather than
 * caught in onError, except where noted on that method.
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
 * The interface for app UseCase request HTTP.
 */
interface ApiService {

    fun master(): Single<Response<List<Master>>>

    fun products(): Single<Response<List<Product>>>

    /**
     * A null reg is accepted by this signature but fails in Retrofit, which rejects a null request
     * body.
     */
    fun productsAdd(reg: ProductReg?): Single<Response<Product>>

    fun productsDel(own_product_mgt_cd: String): Single<Response<String>>

    /**
     * orders takes a page number, while allOrders sends none; both hit the same URL.
     */
    fun orders(page: Int): Single<Response<Orders>>

    fun allOrders(): Single<Response<Orders>>

    fun coupon(): Single<Response<Coupon>>

    fun point(): Single<Response<Point>>

    fun serviceInfo(): Single<Response<ServiceInfoResponse>>

    fun emergency(): Single<Response<String>>

    fun repairProducts(page: Int): Single<Response<RepairProductResponse>>

    fun auth(): Single<Response<Auth>>

    fun signup(): Single<Response<Auth>>

    fun segments(): Single<Response<Contents>>

    fun authSuccess(auth: Auth?): Single<Response<AuthResponse>>

    fun customerStage(): Single<Response<CdpProfile>>

    fun signStatus(): Single<Response<SignStatus>>

    fun signout(): Single<Response<String>>

    /**
     * Takes only four of the eight content filters; the implementation fixes the screen and sends
     * the products, id and sort filters as empty values.
     */
    fun contents(page: Int, contentCategory: String, productCategory: String,
                 store: String): Single<Response<Contents>>

    fun contentsByProduct(page: Int, products: String, content_category: String?): Single<Response<Contents>>

    /**
     * Callers give only products; the category list is fixed in the implementation.
     */
    fun getUserGuide(products: String): Single<Response<Contents>>

    fun contentsById(id: String): Single<Response<Contents>>

    /**
     * Either argument may be null, which drops that filter from the request; the screen is fixed
     * to home.
     */
    fun contentsForHome(contentCategories: String?, content_middle_categories: String?): Single<Response<Contents>>

    /**
     * page, category and products pass straight through, while the screen is fixed to home in the
     * implementation.
     */
    fun contentsForPrContents(page: Int, contentCategories: String, products: String): Single<Response<Contents>>

    /**
     * sort is passed through as given, and the screen is fixed to home.
     */
    fun contentsForUtilizeContents(contentCategories: String, products: String, sort: String): Single<Response<Contents>>

    /**
     * Takes no arguments because the implementation always asks for the banner category.
     */
    fun banner(): Single<Response<Contents>>

    /**
     * Nullable filters are omitted from the query when null.
     */
    fun contentsUsefulInfo(contentCategories: String?, products: String?): Single<Response<Contents>>

    fun getEnCcid(): Single<Response<GetDeviceResponse>>

    fun device(device: Device?): Single<Response<Token>>

    fun updateDevice(device: Device?): Single<Response<Token>>

    fun checkToken(token: Token?): Single<Response<TokenStatus>>

    /**
     * A null pop_id fails inside Retrofit because it fills a path segment.
     */
    fun updatePurchaseInformation(pop_id: String?, purchaseInformation: PurchaseInformation?): Single<Response<UpdatePurchaseInformationResponse>>

    fun updateImagePurchaseInformation(pop_id: String?, imagePurchaseInformation: ImagePurchaseInformation?): Single<Response<UpdatePurchaseInformationResponse>>

    fun addScanProduct(information: ScanInformation?): Single<Response<ScannedProduct>>

    /**
     * On success the Response body is null because the reply type is Void.
     */
    fun deleteScanHistory(delete: ScannedProductDelete?): Single<Response<Void>>

    fun getScanHistory(): Single<Response<ScanHistoryResponse>>

    /**
     * Callers pass the raw data string; the implementation wraps it in an OCRRequest before
     * posting it. postReceipt works the same way.
     */
    fun postProductBarcode(data: String?): Single<Response<OCRProductBarcodeResponse>>

    fun postReceipt(data: String?): Single<Response<OCRReceiptResponse>>

    fun postOCRLog(body: OCRLog): Single<Response<OCRLogResponse>>

    /**
     * The argument named form_name is sent to the server as the cs_model_name query value.
     */
    fun getZeusModelInfo(form_name: String): Single<Response<ZeusModelInfoResponse>>

    fun getProSupport(): Single<Response<ProSupportResponse>>

    /**
     * Argument order is (page, categoryId), the reverse of Api.getProduct(category_id, page); the
     * implementation swaps them.
     */
    fun getProducts(page: Int, categoryId: String) : Single<Response<SeriesResponse>>

    fun getRepairProduct(form_name: String) : Single<Response<RepairResponse>>

    /**
     * Posts the OwnProductID as the request body and returns the server's registration result.
     */
    fun registerPurchaseInformation(ownProductRegistration: OwnProductID?) : Single<Response<OwnProductRegisterResponse>>

    fun getPopIDByOwnID(own_product_mgt_no: String): Single<Response<SearchPurchaseInformationResponse>>

    /**
     * Takes no page, so callers always receive only the first page of purchase information.
     */
    fun getPurchaseInformation() : Single<Response<SearchPurchaseInformationResponse>>

    fun getPurchaseDetail(pop_id: String?) : Single<Response<UpdatePurchaseInformationResponse>>

    fun getReceivedCouponHistory(): Single<Response<CouponHistoryResponse>>

    fun receivedCoupon(receivedCouponNo: ReceivedCouponNo): Single<Response<ReceivedCouponResponse>>

    /**
     * issuer_no fills a path segment and must be non-null.
     */
    fun getCommonCoupon(issuer_no: String): Single<Response<CheckInCoupon>>

    fun checkIn(checkInInfor: CheckInInfor): Single<Response<CheckInInfor>>

    fun getCheckInHistories(): Single<Response<CheckInResponse>>

    /**
     * Categories is written fully qualified here and has no matching import.
     */
    fun getCategories(): Single<Response<jp.co.draratro.swish.model.Categories>>

    /**
     * The product page a shelf-tag QR code names, as its raw text, wrapped in a Response so the
     * rx helpers can deliver it.
     */
    fun getProductInformation(url: String): Single<Response<String>>
}
