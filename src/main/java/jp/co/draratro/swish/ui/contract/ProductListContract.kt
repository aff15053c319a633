/*
 * Product list callbacks; showError here takes a message string, where several other contracts
 * pass a callback URL.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.SeriesProduct

interface ProductListContract {
    interface View {
        fun progressUpdate(isShow: Boolean)
        fun showProducts(products: List<SeriesProduct>)
        fun showError(code: Int, message: String)
    }
}
