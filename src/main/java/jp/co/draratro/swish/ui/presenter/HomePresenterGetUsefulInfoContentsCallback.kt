/*
 * Handles the useful-info response: an error stops the progress indicator and shows the message,
 * while success stores the content token when the payload is not valid, shows up to three records
 * and then starts the stage-contents request.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback

class HomePresenterGetUsefulInfoContentsCallback(private val presenter: HomePresenter) : ApiCallback<Any?> {
    override fun error(code: Int, message: String) {
        presenter.view.progressUpdate(false)
        presenter.view.showError(code, message)
    }

    override fun success(result: Any?) {
        val contents = result as Contents?

        if (contents != null && !contents.valid) {
            BaseApp.instance.presenter.sharedPref.setValue(contents.token, "KEY_CONTENT_TOKEN")
        }

        // Up to three randomly picked records, kept in their original order
        val usefulInfo = contents?.contents?.let { records ->
            records.indices.shuffled().take(3).sorted().map { records[it] }
        } ?: emptyList()
        // With five records and a shuffle beginning 3, 0, 4, the view gets records 0, 3 and 4.
        presenter.view.showUsefulInfo(usefulInfo)

        presenter.getStageContents()
    }
}
