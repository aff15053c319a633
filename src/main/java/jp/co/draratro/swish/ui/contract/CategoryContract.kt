/*
 * Declares the calls a category screen takes: toggle a progress indicator, show a loaded category
 * list, or report an error.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.ProductCategory

interface CategoryContract {
    interface View {

        fun progressUpdate(run: Boolean)

        fun showCategory(body: List<ProductCategory>)

        fun showError(code: Int, message: String?)
    }
}
