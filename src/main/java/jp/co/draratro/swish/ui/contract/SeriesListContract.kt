/*
 * Declares the calls a series list screen takes: show series categories, or report an error with a
 * nullable message.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.ProductCategory

interface SeriesListContract {

    interface View {

        fun showSeries(body: List<ProductCategory>)

        fun showError(code: Int, message: String?)
    }
}
