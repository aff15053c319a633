package jp.co.draratro.swish.network

import java.text.ParseException
import org.json.JSONException

/**
 * The callback for HTTP request.
 * @param T The class of response object.
 * @property success The callback of success.
 * @property error The callback of error.
 */
interface ApiCallback<T> {
    @Throws(ParseException::class, JSONException::class)
    fun success(data: T)
    fun error(code: Int, message: String)
}
