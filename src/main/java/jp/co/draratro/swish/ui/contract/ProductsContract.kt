/*
 * Product list callbacks with separate error paths for the product fetch and the Master fetch,
 * each with a nullable callback URL.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.products.Product

interface ProductsContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showProductsError(errorCode: Int, callbackUrl: String?)
        fun showMasterError(errorCode: Int, callbackUrl: String?)
        fun addProducts(products: List<Product>)
    }
}
