/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation at runtime;
 * ApiServiceImpl forwards to it. Every method except getProductInformation returns
 * Single<Response<T>>, so a non-2xx status still arrives as a success emission. Callers must check
 * isSuccessful() and read errorBody() themselves, and only network or conversion failures reach
 * onError. getProductInformation returns the bare body, so its HTTP errors surface as an
 * HttpException in onError. Paths with a leading slash resolve from the base URL's host root and
 * drop any path the base URL carries; paths without one are appended to it.
 */
package jp.co.draratro.swish.network

import io.reactivex.Single
import jp.co.draratro.swish.model.Categories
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
import jp.co.draratro.swish.model.auth.RefreshToken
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The method definition for HTTP request.
 * Implement the Retrofit
 */
interface Api {

    /**
     * Catalogue list with no user segment in the path, unlike v2/user/products below; the JSON
     * array body is converted into a List of Master.
     */
    @GET("v1/products")
    fun master(): Single<Response<List<Master>>>

    @GET("v2/user/products")
    fun products(): Single<Response<List<Product>>>

    @POST("v2/user/products")
    fun productsAdd(@Body body: ProductReg?): Single<Response<Product>>

    /**
     * Deletion is keyed only by the own_product_mgt_cd query value; the reply body is read as
     * plain text.
     */
    @DELETE("v1/user/products")
    fun productsDel(@Query("own_product_mgt_cd") own_product_mgt_cd: String): Single<Response<String>>

    /**
     * Same URL as allOrders; this variant adds ?page=N so the server can return one page of
     * Orders.
     */
    @GET("v2/user/orders")
    fun orders(@Query("page") page: Int): Single<Response<Orders>>

    /**
     * Sends no page parameter, so the server's default for an unpaged request decides what comes
     * back.
     */
    @GET("v2/user/orders")
    fun allOrders(): Single<Response<Orders>>

    @GET("v1/user/coupon")
    fun coupon(): Single<Response<Coupon>>

    @GET("v1/user/point")
    fun point(): Single<Response<Point>>

    @GET("v1/user/service_info")
    fun serviceInfo(): Single<Response<ServiceInfoResponse>>

    /**
     * The body is delivered as a raw String rather than a model.
     */
    @GET("v1/emergency")
    fun emergency(): Single<Response<String>>

    @GET("v1/user/repair_products")
    fun repairProducts(@Query("page") page: Int): Single<Response<RepairProductResponse>>

    /**
     * A plain GET with no arguments; any credentials must come from headers added elsewhere on the
     * client.
     */
    @GET("v1/user/auth_without_sso")
    fun auth(): Single<Response<Auth>>

    @GET("v1/user/signup")
    fun signup(): Single<Response<Auth>>

    @GET("v1/user/segments")
    fun segments(): Single<Response<Contents>>

    /**
     * Posts an Auth object back to the server and expects an AuthResponse in return.
     */
    @POST("v1/user/auth/success")
    fun authSuccess(@Body body: Auth?): Single<Response<AuthResponse>>

    /**
     * The leading slash resolves this path from the host root, unlike the neighbouring sign_status
     * and signout paths, which sit under the base URL.
     */
    @GET("/v1/user/cdp_profile")
    fun customerStage(): Single<Response<CdpProfile>>

    @GET("v1/user/sign_status")
    fun signStatus(): Single<Response<SignStatus>>

    /**
     * POST with no body; the reply is read as plain text.
     */
    @POST("v1/user/signout")
    fun signout(): Single<Response<String>>

    @GET("v5/contents")
    fun contents(@Query("page") page: Int, @Query("screen") screen: String, @Query("content_category") content_category: String,
                 @Query("product_category") product_category: String, @Query("products") products: String,
                 @Query("store") store: String, @Query("id") id: String, @Query("sort") sort: String): Single<Response<Contents>>

    /**
     * The same v5/contents endpoint with only the id filter; the other content methods below also
     * target this URL and differ only in which query keys they send.
     */
    @GET("v5/contents")
    fun contentsById(@Query("id") id: String): Single<Response<Contents>>

    /**
     * content_category and content_middle_categories are nullable; a null leaves that key out of
     * the URL entirely.
     */
    @GET("v5/contents")
    fun contentsForHome(@Query("screen") screen: String, @Query("content_category") content_category: String?,
                        @Query("content_middle_categories") content_middle_categories: String?, @Query("sort") sort: String): Single<Response<Contents>>

    @GET("v5/contents")
    fun contentForPrContents(@Query("page") page: Int, @Query("screen") screen: String, @Query("content_category") content_category: String,
                        @Query("products") products: String): Single<Response<Contents>>

    @GET("v5/contents")
    fun contentsForUtilizeContents(@Query("screen") screen: String, @Query("content_category") content_category: String,
                              @Query("products") products: String, @Query("sort") sort: String): Single<Response<Contents>>

    /**
     * Sends only content_category, with no screen, page or products keys.
     */
    @GET("v5/contents")
    fun banner(@Query("content_category") content_category: String): Single<Response<Contents>>

    @GET("v5/contents")
    fun contentUsefulInfo(@Query("screen") screen: String, @Query("content_category") content_category: String?,
                      @Query("products") products: String?): Single<Response<Contents>>

    /**
     * page and products are always sent; content_category is dropped from the URL when null.
     */
    @GET("v5/contents")
    fun contentsByProduct(@Query("page") page: Int, @Query("products") products: String,
                          @Query("content_category") content_category: String?): Single<Response<Contents>>

    @GET("v5/contents")
    fun getUserGuide(@Query("products") products: String,
                     @Query("content_category") content_category: String): Single<Response<Contents>>

    /**
     * GET on the device resource, which resolves from the host root because of the leading slash;
     * device() and updateDevice() use the relative v2/device with POST and PUT.
     */
    @GET("/v2/device")
    fun getEnCcid(): Single<Response<GetDeviceResponse>>

    /**
     * Registers the device with a POST and receives a Token in the reply; updateDevice sends the
     * same body with PUT.
     */
    @POST("v2/device")
    fun device(@Body device: Device?): Single<Response<Token>>

    @PUT("v2/device")
    fun updateDevice(@Body device: Device?): Single<Response<Token>>

    /**
     * Posts a Token and gets back a TokenStatus describing it.
     */
    @POST("/v2/device/token")
    fun checkToken(@Body token: Token?): Single<Response<TokenStatus>>

    /**
     * Uses the v1 device path with PUT, while device and updateDevice use v2, and returns a new
     * Token built from the RefreshToken body.
     */
    @PUT("v1/device")
    fun refreshToken(@Body token: RefreshToken): Single<Response<Token>>

    @POST("/v2/shelf_tag")
    fun addScanProduct(@Body scannedProduct: ScanInformation?): Single<Response<ScannedProduct>>

    @HTTP(method = "DELETE", path = "/v2/shelf_tag", hasBody = true)
    fun deleteScanHistory(@Body scannedProduct: ScannedProductDelete?): Single<Response<Void>>

    @GET("/v2/shelf_tag")
    fun getScanHistory(): Single<Response<ScanHistoryResponse>>

    /**
     * Both OCR calls post an OCRRequest wrapper; ApiServiceImpl builds it from a String.
     */
    @POST("/v1/ocr/product_barcode")
    fun postProductBarcode(@Body scannedProductBarcode: OCRRequest): Single<Response<OCRProductBarcodeResponse>>

    @POST("/v1/ocr/receipt")
    fun postReceipt(@Body receipt: OCRRequest): Single<Response<OCRReceiptResponse>>

    /**
     * Unlike the two OCR posts above, the log body is passed through as the caller built it.
     */
    @POST("/v1/ocr/log")
    fun postOCRLog(@Body ocrLog: OCRLog): Single<Response<OCRLogResponse>>

    /**
     * The model name goes out under the query key cs_model_name.
     */
    @GET("/v1/model_info")
    fun getZeusModelInfo(@Query("cs_model_name") cs_model_name: String): Single<Response<ZeusModelInfoResponse>>

    @GET("/v1/user/pro_support")
    fun getProSupport(): Single<Response<ProSupportResponse>>

    /**
     * category_id is substituted into the path, and page is added as a query parameter.
     */
    @GET("/v2/catalog/products/{category_id}")
    fun getProduct(@Path(value = "category_id") category_id: String, @Query("page") page: Int) : Single<Response<SeriesResponse>>

    @GET("/v2/repair_products/{form_name}")
    fun getRepairProduct(@Path(value = "form_name") form_name: String) : Single<Response<RepairResponse>>

    @GET
    fun getProductInformation(@Url url: String) : Single<String>

    /**
     * The same path serves three purposes: POST registers, and the two GETs below search either by
     * page or by own_product_mgt_no.
     */
    @POST("/v2/user/purchase_info")
    fun registerPurchaseInformation(@Body ownProductRegistration: OwnProductID?) : Single<Response<OwnProductRegisterResponse>>

    @GET("/v2/catalog/categories")
    fun getCategories(): Single<Response<Categories>>

    /**
     * One page of purchase information; ApiServiceImpl always asks for page 1.
     */
    @GET("/v2/user/purchase_info")
    fun getPurchaseInformation(@Query("page") page: Int) : Single<Response<SearchPurchaseInformationResponse>>

    /**
     * The same URL as getPurchaseInformation, but filtered by own_product_mgt_no instead of paged.
     */
    @GET("/v2/user/purchase_info")
    fun getPopIDByOwnID(@Query("own_product_mgt_no") own_product_mgt_no: String): Single<Response<SearchPurchaseInformationResponse>>

    @GET("/v2/user/purchase_info/{pop_id}")
    fun getPurchaseDetail(@Path(value = "pop_id") pop_id: String?) : Single<Response<UpdatePurchaseInformationResponse>>

    @PUT("/v2/user/purchase_info/{pop_id}")
    fun updatePurchaseInformation(@Path(value = "pop_id") pop_id: String?,
                                  @Body purchaseInformation: PurchaseInformation?) : Single<Response<UpdatePurchaseInformationResponse>>

    /**
     * Adds an explicit JSON Content-Type header to the request. The images sub-resource shares the
     * pop_id path rule and the reply type with updatePurchaseInformation.
     */
    @Headers("Content-Type: application/json")
    @PUT("/v2/user/purchase_info/{pop_id}/images")
    fun updateImagePurchaseInformation(@Path(value = "pop_id") pop_id: String?,
                                  @Body imagePurchaseInformation: ImagePurchaseInformation?) : Single<Response<UpdatePurchaseInformationResponse>>

    /**
     * Check-in coupons the signed-in user has received.
     */
    @GET("/v2/user/check_in_coupon")
    fun getReceivedCouponHistory(): Single<Response<CouponHistoryResponse>>

    /**
     * POST to the same path that getReceivedCouponHistory reads, with the coupon number as the
     * JSON body.
     */
    @POST("/v2/user/check_in_coupon")
    fun receivedCoupon(@Body receivedCouponNo: ReceivedCouponNo): Single<Response<ReceivedCouponResponse>>

    /**
     * One check-in coupon by its issuer number, whether or not the user has received it.
     */
    @GET("/v2/check_in_coupon/{issuer_no}")
    fun getCommonCoupon(@Path(value = "issuer_no") issuer_no: String): Single<Response<CheckInCoupon>>

    /**
     * The checked-in record is posted and echoed back as the same CheckInInfor type; a GET on this
     * path returns the history.
     */
    @POST("/v2/user/check_in")
    fun checkIn(@Body checkInInfor: CheckInInfor): Single<Response<CheckInInfor>>

    /**
     * Reads the same path as checkIn, with GET instead of POST, and returns a CheckInResponse.
     */
    @GET("/v2/user/check_in")
    fun getCheckInHistories(): Single<Response<CheckInResponse>>

}
