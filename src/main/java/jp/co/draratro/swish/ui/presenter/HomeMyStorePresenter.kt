/*
 * Adds, removes and lists the stores in the my-store list for a HomeMyStoreView, with one API call
 * per action. Each call sets the view's loading flag first and clears it in both callbacks, and
 * failures go to showError.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.config.SonyStore
import jp.co.draratro.swish.model.store.StoreReg
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.SwishApi
import rx.RxScheduler
import rx.schedule
import rx.subscribe
import views.HomeMyStoreView

class HomeMyStorePresenter(val api: SwishApi,
                           val rx: RxScheduler) : BasePresenter<HomeMyStoreView>() {

    /**
     * マイストア追加
     */
    fun addStore(store: SonyStore) {
        view().setLoading(true)
        track {
            // Only the store id is sent, wrapped in StoreReg.
            api.mystoreAdd(StoreReg(store.id))
                    .schedule(rx)
                    .subscribe(object : ApiCallback<String> {
                        override fun onSuccess(data: String?) {
                            view().onStoreAdded()
                            view().setLoading(false)
                        }

                        override fun onError(code: Int, message: String) {
                            // Inverts store.selected on failure; if the caller flipped it before
                            // the request, this restores its prior value, e.g. true back to false.
                            store.selected = !store.selected
                            view().setLoading(false)
                            view().showError(message, code)
                        }
                    })
        }
    }

    /**
     * マイストア削除
     */
    fun deleteStore(store: SonyStore) {
        view().setLoading(true)
        track {
            // Delete sends the bare id rather than a StoreReg.
            api.mystoreDel(store.id)
                    .schedule(rx)
                    .subscribe(object : ApiCallback<String> {
                        override fun onSuccess(data: String?) {
                            view().onStoreDeleted()
                            view().setLoading(false)
                        }

                        override fun onError(code: Int, message: String) {
                            // This is the same rollback as in addStore: a failed delete inverts
                            // store.selected once more.
                            store.selected = !store.selected
                            view().setLoading(false)
                            view().showError(message, code)
                        }
                    })
        }
    }

    /**
     * マイストア一覧の取得
     */
    fun loadStoreList() {
        view().setLoading(true)
        track {
            api.mystore().schedule(rx)
                    .subscribe(object : ApiCallback<List<SonyStore>> {
                        override fun onSuccess(data: List<SonyStore>?) {
                            // A null list leaves whatever the view already shows; only loading is
                            // cleared.
                            if (data != null) {
                                view().showStores(data)
                            }
                            view().setLoading(false)
                        }

                        override fun onError(code: Int, message: String) {
                            view().setLoading(false)
                            view().showError(message, code)
                            // After a failure the list is replaced with an empty one, so stale
                            // stores do not stay visible.
                            view().showStores(emptyList())
                        }
                    })
        }
    }
}
