/*
 * Registers a product ID as purchase information. It shows progress and calls the register API in
 * a launched job. On reply it hides progress, then either sends the view to the register screen
 * with the returned pop ID or shows the error.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.OwnProductID
import jp.co.draratro.swish.model.OwnProductRegisterResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.PurchaseInformationContract

/**
 *
 * Process purchase information data, according to purchase information contracts
 *
 */
class PurchaseInformationPresenter(val api: ApiService, val rx: RxService) : BasePresenter<PurchaseInformationContract.View>() {

    /**
     * call api to register purchase information
     * @param ownProductID product ID
     */
    fun registerPurchaseID(ownProductID: String) {

        view.progressUpdate(true)
        launch {
            response(api.registerPurchaseInformation(OwnProductID(ownProductID)) with rx, object : ApiCallback<Any?> {

                override fun success(data: Any?) {
                    val response = data as OwnProductRegisterResponse?

                    view.progressUpdate(false)
                    // A null response hides progress without navigating; a response whose pop_id
                    // is null navigates with an empty ID.
                    response?.let { view.transferToRegister(response?.pop_id ?: "") }

                }

                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    view.showError(code, message)
                }

            })
        }

    }

}
