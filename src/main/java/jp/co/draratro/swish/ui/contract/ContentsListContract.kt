/*
 * Callbacks for a contents list screen: a loading flag, the fetched Records list, and an error
 * code with a nullable callback URL.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.content.Records

interface ContentsListContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showContents(contents: List<Records>)
        fun showError(errorCode: Int, callbackUrl: String?)
    }
}
