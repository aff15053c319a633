/*
 * Product contents callbacks: loading state, errors with a nullable callback URL, and the Records
 * to show.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.content.Records

interface ProductViewContentsContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun showContents(contents: List<Records>)
    }
}
