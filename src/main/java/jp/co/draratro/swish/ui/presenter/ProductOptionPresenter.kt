/*
 * Fetches user-guide contents for a model and shows them on the view, falling back to an empty
 * list, and reads the chat and line links from preferences. The success path also stores the
 * returned token whenever the response is flagged as not valid.
 */
package jp.co.draratro.swish.ui.presenter

import android.util.Log
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.ProductOptionContract
import jp.co.draratro.swish.util.SharedPreferenceProvider

class ProductOptionPresenter(
        val api: ApiService,
        val rx: RxService
) : BasePresenter<ProductOptionContract.View>() {

    fun getUseGuide(model: String) = launch {
        api.getUserGuide(model)
                .with(rx)
                .response(object: ApiCallback<Any?> {
                    override fun success(data: Any?) {

                        (data as Contents?).apply {
                            // When this is null, `this?.valid == false` is false, so only a
                            // non-null response with valid explicitly false writes the token under
                            // KEY_CONTENT_TOKEN.
                            if (this?.valid == false) {
                                BaseApp.instance.presenter.sharedPref.setValue(this.token, "KEY_CONTENT_TOKEN")
                            }

                            when {
                                // The `!!` is needed because contents is read again after the null
                                // check. Both null data and null contents give the view an empty
                                // list.
                                this != null && this.contents != null -> view.showUseGuide(this.contents!!)
                                else -> view.showUseGuide(emptyList())
                            }
                        }

                    }

                    override fun error(code: Int, message: String) {
                        Log.d("DEBUG_GET_LINK","ERROR")
                        // The error path logs only a fixed tag, not the code or message, and still
                        // renders an empty guide, so both callbacks end in showUseGuide.
                        view.showUseGuide(emptyList())
                    }
                })
    }

    /**
     * Both link getters read from the provider passed in, each under a fixed key.
     */
    fun getChatLink(pref: SharedPreferenceProvider): Link = ConfigHelper.getLink(pref, "KEY_CHAT_LINK")

    fun getLineLink(pref: SharedPreferenceProvider): Link = ConfigHelper.getLink(pref, "KEY_LINE_LINK")
}
