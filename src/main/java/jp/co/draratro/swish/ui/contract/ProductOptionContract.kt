/*
 * One callback that delivers usage-guide Records to a product option screen.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.content.Records

interface ProductOptionContract {
    interface View {
        fun showUseGuide(guides: List<Records>)
    }
}
