/*
 * Presenter for the user info screen: it reads the user name, device id and configured links from
 * the app's shared preferences, and fetches point, coupon and pro-support data. getUserInfo shows
 * progress and then starts all three requests at once. Each response is routed to the matching
 * view method by the type of its body.
 */
package jp.co.draratro.swish.ui.presenter

import android.content.Context
import android.os.Parcelable
import io.reactivex.Single
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.ProSupportResponse
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.model.config.Link2
import jp.co.draratro.swish.model.mysony.Coupon
import jp.co.draratro.swish.model.mysony.Point
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.MySonyInfoContract
import retrofit2.Response

class MySonyInfoPresenter(context: Context,
                          val api: ApiService,
                          val rx: RxService) : BasePresenter<MySonyInfoContract.View>() {

    val userName: String
        get() = BaseApp.instance.presenter.sharedPref.get("", "KEY_USER_NAME")

    /** The id the ID barcode shows. */
    val deviceID: String
        get() = BaseApp.instance.presenter.sharedPref.get("", "KEY_DEVICE_ID")

    /**
     * Reads the my-page link from the config stored in the shared preferences under this key.
     */
    fun getLinkMyPage(): Link = ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_MY_PAGE_LINK")

    /** The configured ID-info links, pro support among them. */
    fun getRepairLinks(): List<Link2> =
        ConfigHelper.getRepairLinks(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_MY_SONY_INFO_LINKS")

    /**
     * Returns at once when the stored CCID is empty, so no progress is shown and no request is
     * sent.
     */
    fun getUserInfo() {
        val ccid = BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID")
        if (ccid.isEmpty()) return

        view.progressUpdate(true)

        launch {
            // merge emits each of the three responses as it arrives, in any order, so this success
            // lambda can run up to three times and each run hides progress; a null body or an
            // unmatched type is ignored.
            Single.merge<Response<out Parcelable>>(api.point(), api.coupon(), api.getProSupport())
                    .with(rx)
                    .subscribe(
                            {
                                view.progressUpdate(false)
                                if (it.raw().isSuccessful) {
                                    it.body()?.let { body ->
                                        when (body) {
                                            is Point -> view.addPoint(body)
                                            is Coupon -> view.addCoupon(body)
                                            is ProSupportResponse -> view.addProSupport(body.isProSupport)
                                        }
                                    }
                                } else {
                                    // A non-successful HTTP response reports its raw status code
                                    // and message, and the other requests can still deliver their
                                    // data.
                                    view.showError(it.raw().code, it.raw().message)
                                }
                            },
                            {
                                view.progressUpdate(false)
                                // Any thrown error ends the merged stream, so responses not yet
                                // delivered are dropped; -1 stands in the code slot because there
                                // is no HTTP status.
                                view.showError(-1, it.message)
                            }
                    )
        }
    }
}
