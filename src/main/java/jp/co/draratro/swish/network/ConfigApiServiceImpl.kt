/*
 * Implements ConfigApiService by passing the URL straight to the Retrofit ConfigApi call, adding
 * nothing.
 */
package jp.co.draratro.swish.network

import io.reactivex.Single
import retrofit2.Response

class ConfigApiServiceImpl(val api: ConfigApi) : ConfigApiService {
    override fun configBeacon(url: String): Single<Response<String>> {
        return api.configBeacon(url)
    }
}
