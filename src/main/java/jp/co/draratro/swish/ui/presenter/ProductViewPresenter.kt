/*
 * Presents one product's screen. Each public method shows progress on the view where needed,
 * starts an asynchronous API or database call inside launch, and reports the outcome through
 * ProductViewContract.View. getProductById and getTopics both route to getPopID, so editing the
 * product and switching tabs refresh the same purchase information. Deletion and master lookups
 * run apart from that path and share no state with it.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.model.Enumerate
import jp.co.draratro.swish.model.SearchPurchaseInformationResponse
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.ProductViewContract

class ProductViewPresenter(
        val masterDao: MasterDao,
        val api: ApiService,
        val rx: RxService) : BasePresenter<ProductViewContract.View>() {

    /** The product's topics as last loaded; null makes [getTopics] load them again. */
    var topics: List<Records>? = null

    /** Reloads the product's purchase information, after it was edited. */
    fun getProductById(ownProductMgtCd: String) = getPopID(ownProductMgtCd, true)

    /** Reloads what the product's tab shows: its purchase information. */
    fun getTopics(tab: Enumerate.ContentTab, ownProductMgtCd: String) = getPopID(ownProductMgtCd, false)

    /**
     * Turns progress on before the request. Both callback branches turn it off, and on success
     * only after view.deleted() has been called.
     */
    fun delete(ownProductMgtCd: String) {
        view.progressUpdate(true)
        launch {

            val deleteProduct = api.productsDel(ownProductMgtCd)
            val res = deleteProduct.with(rx)

            res.response(object: ApiCallback<Any?>{
                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    view.showError(code, message)
                }

                override fun success(res: Any?) {
                    view.deleted()
                    view.progressUpdate(false)
                }
            })

        }
    }

    /**
     * Looks up master data by model name in the local database instead of the API. A failure
     * reaches the view with code -1 and the exception's message.
     */
    fun getMasterProductByFormName(formName:String){
            launch {

                masterDao.selectByModel(formName)
                        .with(rx)
                        .subscribe({ master ->
                                view.showMaster(master!!)
                            },
                            { e ->
                                view.showError(-1, e.message)
                            }
                        )


            }
    }




    /**
     * Shows the first purchase record, or null when there is none, and then passes that record's
     * status and pop_id to the view. With no records, the view gets status 1 and an empty id. On
     * error, only the progress indicator is cleared and no error is shown.
     */
    fun getPopID(productId: String, refresh:Boolean){
        view.progressUpdate(true)
            launch {
                api.getPopIDByOwnID(productId).with(rx).response(object:ApiCallback<Any?>{
                    override fun error(code: Int, message: String) {
                        view.progressUpdate(false)
                    }

                    override fun success(res: Any?) {
                        val response:SearchPurchaseInformationResponse? = res as SearchPurchaseInformationResponse?
                        response?.let{
                            view.showPurchaseInformation(it.pops.firstOrNull())

                            if(it.pops.isNotEmpty()){
                                val pop_id = it.pops[0].pop_id
                                view.addPurchaseInformation(it.pops[0].pop_status,pop_id)
                            }
                            else{
                                view.addPurchaseInformation(1,"")
                            }

                        }
                    }

                })
            }
    }


}
