/*
 * Loads banner content and the my-store list for a HomeNewStoreView. Banner handling matches
 * HomeNewPresenter, with up to three items and an empty-banner state for an empty list. Neither
 * call touches the loading flag.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.config.SonyStore
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.SwishApi
import rx.RxScheduler
import rx.schedule
import rx.subscribe
import views.HomeNewStoreView

class HomeNewStorePresenter(val api: SwishApi,
                            val rx: RxScheduler) : BasePresenter<HomeNewStoreView>() {

    fun loadBanner(banner: String) {
        track {
            api.banner(banner).schedule(rx)
                    .subscribe(object : ApiCallback<Contents> {
                        override fun onSuccess(data: Contents?) {
                            // Null data or null contents skips both banner outcomes.
                            data?.contents?.also {
                                if (it.isNotEmpty()) {
                                    // At most three items are shown, e.g. four records show the
                                    // first three.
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

    fun loadStoreList() {
        track {
            api.mystore().schedule(rx)
                    .subscribe(object : ApiCallback<List<SonyStore>> {
                        override fun onSuccess(data: List<SonyStore>?) {
                            // A null list leaves the current stores untouched.
                            if (data != null) {
                                view().showStores(data)
                            }
                        }

                        override fun onError(code: Int, message: String) {
                            view().showError(message, code)
                            // On failure the store list is cleared after the error is shown.
                            view().showStores(emptyList())
                        }
                    })
        }
    }
}
