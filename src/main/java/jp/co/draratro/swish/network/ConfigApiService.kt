/*
 * Contract for fetching a String response from a given URL as a Single.
 */
package jp.co.draratro.swish.network

import io.reactivex.Single
import retrofit2.Response

interface ConfigApiService {
    fun configBeacon(url: String): Single<Response<String>>
}
