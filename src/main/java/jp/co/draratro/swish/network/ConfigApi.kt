/*
 * Retrofit GET to a caller-supplied URL, returning the whole String response.
 */
package jp.co.draratro.swish.network

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigApi {
    @GET
    fun configBeacon(@Url url: String): Single<Response<String>>
}
