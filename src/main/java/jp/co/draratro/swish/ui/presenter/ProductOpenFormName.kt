/*
 * Function object returning a product's openFormName, fitting joinToString's transform parameter.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.products.Product

internal object ProductOpenFormName : (Product) -> CharSequence {
    override fun invoke(product: Product): CharSequence = product.openFormName
}
