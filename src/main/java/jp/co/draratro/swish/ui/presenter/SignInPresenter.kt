/*
 * Starts sign-in or sign-up by calling the matching API and turning a 302 reply into a page for
 * the view to open. The error callback does the work: a 302 message is parsed as JSON into a
 * Location, and a non-empty location is shown as a SIGN_IN or SIGN_UP page. Any other code is
 * shown as an error, and a success reply only hides progress.
 */
package jp.co.draratro.swish.ui.presenter

import com.google.gson.Gson
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.auth.Auth
import jp.co.draratro.swish.model.auth.Location
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.SignInContract

/**
 * Process sign in data, according to sign in contracts
 * call api to get various data needed
 */
class SignInPresenter(val api: ApiService, val rx: RxService) : BasePresenter<SignInContract.View>() {

    fun auth() {
        view.progressUpdate(true)
        launch {
            response(api.auth() with rx, object : ApiCallback<Any?> {

                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    // A redirect arrives through error with its JSON in message; for example, code
                    // 302 with a non-empty location opens that page, while an empty location does
                    // nothing beyond hiding progress.
                    if (code == 302) {
                        try {
                            var location: Location = Gson().fromJson(message, Location::class.java)
                            if (location.location.length > 0) {
                                view.showPage(location.location, PageType.SIGN_IN)
                            }
                        } catch (e: Exception) {
                            // A parse failure, or JSON that has no location, is reported with code
                            // -1 and the exception's message.
                            view.showError(-1, e.message.toString())
                        }
                    } else {
                        view.showError(code, message)
                    }
                }

                override fun success(data: Any?) {
                    // The Auth reply is not used beyond hiding progress.
                    val response = data as Auth?
                    view.progressUpdate(false)
                }

            })
        }
    }

    /** The sign-in button's name for [auth]. */
    fun signin() = auth()

    fun signup() {
        view.progressUpdate(true)
        launch {
            response(api.signup() with rx, object : ApiCallback<Any?> {

                override fun error(code: Int, message: String) {
                    view.progressUpdate(false)
                    // Same redirect handling as auth, but the page opens as SIGN_UP.
                    if (code == 302) {
                        try {
                            var location: Location = Gson().fromJson(message, Location::class.java)
                            if (location.location.length > 0) {
                                view.showPage(location.location, PageType.SIGN_UP)
                            }
                        } catch (e: Exception) {
                            view.showError(-1, e.message.toString())
                        }
                    } else {
                        view.showError(code, message)
                    }
                }

                override fun success(data: Any?) {
                    val response = data as Auth?
                    view.progressUpdate(false)
                }

            })
        }
    }

}
