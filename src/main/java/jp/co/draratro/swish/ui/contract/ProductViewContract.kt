/*
 * Product detail callbacks covering loading, errors, the Master, purchase information and
 * deletion.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.model.products.Master

interface ProductViewContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        /**
         * The second argument here is a nullable string named item, not a callback URL.
         */
        fun showError(errorCode: Int, item: String?)
        fun showMaster(master: Master)
        fun showPurchaseInformation(info: UpdatePurchaseInformationResponse?)
        /**
         * Adds one purchase-information string at the given index.
         */
        fun addPurchaseInformation(index: Int, item: String)
        fun deleted()
    }
}
