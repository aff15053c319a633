/*
 * OkHttp interceptor that adds auth headers to each outgoing request before passing it on. When
 * NetworkHelper.API_ENABLE is off it throws MaintenenceException(false) and sends nothing.
 * Otherwise the last path segment picks the rule for a Bearer token read from shared preferences,
 * and the path /v5/contents also gets a Token header from a second stored value.
 */
package jp.co.draratro.swish.network

import android.text.TextUtils
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.NetworkHelper
import jp.co.draratro.swish.util.SharedPreferenceProvider
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    private val pref: SharedPreferenceProvider by lazy {
        BaseApp.getInstance().presenter.sharedPref
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkHelper.API_ENABLE) {
            throw MaintenenceException(false)
        }

        val request = chain.request()
        val paths = request.url.pathSegments
        val builder = request.newBuilder()

        val token = pref.get("", "KEY_DEVICE_TOKEN") as String
        val contentToken = pref.get("", "KEY_CONTENT_TOKEN") as String

        val uri: String = paths.last()

        // Example: /v5/user/products ends in "products" with "user" before it, so a Bearer header
        // is added only if the token is non-empty.
        when (uri) {
            "v1/device" -> {
            }
            "products", "repair_products" -> {
                // The second-to-last path segment decides whether the user token is sent
                if (request.url.pathSegments[request.url.pathSegments.size - 2].contentEquals("user")) {
                    if (token.isNotEmpty()) {
                        builder.addHeader("Authorization", "Bearer " + token)
                    }
                } else if (request.url.pathSegments.contains("catalog")) {
                    builder.addHeader("Authorization", "Bearer " + token)
                }
            }
            "contents" -> {
            }
            else -> {
                if (token.isNotEmpty()) {
                    builder.addHeader("Authorization", "Bearer " + token)
                }
            }
        }

        // This compares the whole encoded path, so /v5/contents gets the Token header; it also
        // lands in the "contents" branch, so it gets no Authorization header.
        if (TextUtils.equals(request.url.encodedPath, "/v5/contents") && contentToken.isNotEmpty()) {
            builder.addHeader("Token", contentToken)
        }

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
