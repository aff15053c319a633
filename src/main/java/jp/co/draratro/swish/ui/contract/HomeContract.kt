/*
 * Callbacks the home screen implements: a progress flag, errors with a non-null callback URL,
 * content sections (sales content, useful info, banners), a way to hide the banner, profile and
 * customer-stage text, and tracking parameters with their type.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.content.Records

interface HomeContract {
    interface View {
        fun progressUpdate(progress: Boolean)
        fun showError(errorCode: Int, callbackUrl: String)
        fun addContents(includeSales: List<Records>)
        fun showUsefulInfo(usefulInfo: List<Records>)
        fun hideBanner()
        fun showBanner(banners: List<Records>)
        fun showProfile(profile: String)
        fun showCustomerStage(customerStage: String)
        fun postTrackingParameter(params: String, type: String)
    }
}
