/*
 * Handles the contents-by-id response and then chains the utilize contents request. It saves the
 * response token when the response is not valid and passes any contents to
 * presenter.setManualContents. Category ids come from a JSON string list in shared preferences,
 * with the defaults of Home as the fallback. The page and registeredProducts it was built with
 * pass unchanged into UtilizeContentsRequest.
 */
package jp.co.draratro.swish.ui.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.config.Home
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback

internal class ManualContentsCallback(
    private val presenter: HomePresenter,
    private val page: Int,
    private val registeredProducts: String?
) : ApiCallback<Any?> {
    override fun error(status: Int, nativeError: String) {
        presenter.view.progressUpdate(false)
        presenter.view.showError(status, nativeError)
    }

    override fun success(data: Any?) {
        val response = data as Contents?
        if (response != null && !response.valid) {
            BaseApp.instance.presenter.sharedPref.setValue(response.token, "KEY_CONTENT_TOKEN")
        }

        // Set data từ API (getContentsById) vào resultContents
        response?.let {
            it.contents?.let {
                presenter.setManualContents(it)
            }
        }

        // Category ids from the config saved in preferences
        val sharedProvider = BaseApp.instance.presenter.sharedPref
        val jsonIds = sharedProvider.get("", "KEY_CONFIG_HOME_RECOMMENDATION_UTILIZE_CONTENT_CATEGORY_IDS") as String
        val idsType = object : TypeToken<List<String>>() {}.type
        var categoryIdList: List<String>? = null
        // Empty or malformed JSON leaves the list null, and the exception is swallowed.
        if (jsonIds.isNotEmpty()) {
            try {
                categoryIdList = Gson().fromJson(jsonIds, idsType)
            } catch (e: Exception) {
            }
        }
        // A stored list of "a" and "b" becomes the single string "a,b".
        val categoryIds = (categoryIdList ?: Home("", "").recommendation_utilize_content_category_ids).joinToString(",")

        presenter.launch(UtilizeContentsRequest(presenter, categoryIds, registeredProducts, page))
    }
}
