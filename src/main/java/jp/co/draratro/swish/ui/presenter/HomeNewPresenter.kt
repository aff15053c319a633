/*
 * Fetches banner content by name and shows at most three items on a HomeNewView, or the view's
 * empty-banner state when the list is empty.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.SwishApi
import rx.RxScheduler
import rx.schedule
import rx.subscribe
import views.HomeNewView

class HomeNewPresenter(val api: SwishApi, val rx: RxScheduler) : BasePresenter<HomeNewView>() {


    fun loadBanner(banner: String) {
        track {
            api.banner(banner).schedule(rx)
                    .subscribe(object : ApiCallback<Contents> {
                        override fun onSuccess(data: Contents?) {
                            // If the response or its contents is null, neither showBanner nor
                            // showEmptyBanner runs, and the view is left as it is.
                            data?.contents?.also {
                                if (it.isNotEmpty()) {
                                    // take(3) caps the banner at three items: five records show
                                    // the first three, and two records show both.
                                    view().showBanner(it.take(3))
                                } else {
                                    view().showEmptyBanner()
                                }
                            }
                        }

                        override fun onError(code: Int, message: String) {
                            view().showError(message, code)
                        }
                    })
        }
    }
}
