/*
 * Handles the utilize-contents response and chains the PR-contents request. On success it stores
 * the content token if needed, keeps any returned records on the presenter, then launches
 * PrContentsRequest with the same page and products. An error hides progress and shows the
 * message, and no PR request follows.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback

class HomePresenterGetUtilizeContentsCallback(
        private val presenter: HomePresenter,
        private val page: Int,
        private val registeredProducts: String
) : ApiCallback<Any?> {
    override fun error(code: Int, message: String) {
        presenter.view.progressUpdate(false)
        presenter.view.showError(code, message)
    }

    override fun success(result: Any?) {
        val contents = result as Contents?

        if (contents != null && !contents.valid) {
            BaseApp.instance.presenter.sharedPref.setValue(contents.token, "KEY_CONTENT_TOKEN")
        }

        // A null list leaves the presenter's utilize contents as they were.
        contents?.contents?.also { list ->
            presenter.setUtilizeContents(list)
        }

        val recommendationPrContentCategoryIds = ConfigHelper
                .getRecommendationPrContentCategoryIds(BaseApp.instance.presenter.sharedPref)
                .joinToString(",")
        // Runs even when contents or its list is null.
        presenter.launch(
                PrContentsRequest(presenter, page, recommendationPrContentCategoryIds, registeredProducts)
        )
    }
}
