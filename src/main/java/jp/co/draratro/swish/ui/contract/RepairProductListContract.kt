/*
 * Repair-flow callbacks: loading, errors, navigation to component choice, the selected request, a
 * DIY service or the outbox, plus product lists, Zeus model info and purchase-info updates.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProductResponse

interface RepairProductListContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun goChooseComponent(response: RepairResponse)
        fun goSelectedRequest(response: RepairResponse)

        fun goDIYService(service: RepairDIYService)
        fun goOutbox(url: String?)
        /**
         * This overloads addProducts(list) below: the nullable RepairProductResponse version and
         * the List<Product> version are separate entry points, and implementers must handle a null
         * response.
         */
        fun addProducts(response: RepairProductResponse?)
        fun onZeusResponse(response: ZeusModelInfoResponse?)

        fun purchaseInfoUpdateSuccess()
        fun onGetServiceInfo()
        fun addProducts(list: List<Product>)
    }
}
