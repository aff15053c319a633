/*
 * Recovers from authentication failures that OkHttp passes to its Authenticator hook. On a 401 it
 * trades the stored refresh token for a new device token through a Retrofit call on its own
 * client, blocks until the callback answers, and retries the original request with the new bearer
 * token. If no token comes back, it logs out, clears the stored device info, registers the device
 * again and calls SalesforceHelper.sfmcLogin. A 403 throws ForbiddenException, and every path that
 * does not return a retried request throws.
 */
package jp.co.draratro.swish.network

import android.os.Build
import android.text.TextUtils

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.BuildConfig
import jp.co.draratro.swish.helper.NetworkHelper
import jp.co.draratro.swish.helper.SalesforceHelper
import jp.co.draratro.swish.model.Device
import jp.co.draratro.swish.model.Token
import jp.co.draratro.swish.model.auth.RefreshToken
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TokenAuthenticator(val rx: RxService) : Authenticator {

    /**
     * Lazy, so the shared preferences are looked up on the first 401 rather than at construction,
     * and BaseApp.instance must be ready by then.
     */
    private val pref by lazy {
        BaseApp.instance.presenter.sharedPref
    }
    /**
     * This client gets no authenticator, so a 401 on the refresh or device call reaches the
     * callback's error branch instead of re-entering authenticate.
     */
    val okHttp : OkHttpClient

    init {
        val logging = HttpLoggingInterceptor()
        // With level NONE the interceptor logs nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        val httpClient = OkHttpClient.Builder().apply {
            // These timeouts cap how long authenticate can stay blocked on each refresh or
            // registration request.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(logging)
        }
        okHttp = httpClient.build()
    }

    override fun authenticate(route: Route?, response: Response) : Request? {
        if (response.code == 401) {
            // Stored refresh token
            val oldDeviceToken = pref["KEY_REFRESH_TOKEN"]

            // The deferred delivers the new device token, or null when the call fails or returns
            // no body.
            val getNewDeviceToken = GlobalScope.async(Dispatchers.Default) {
                GlobalScope.async(Dispatchers.Default) {
                    // suspendCoroutine stays suspended until a callback branch resumes it, and
                    // each branch resumes exactly once.
                    suspendCoroutine<String?> { continuation ->
                        Retrofit.Builder().apply {
                            baseUrl(BuildConfig.API_BASE_URL)
                            client(okHttp)
                            addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            // The stored refresh token is sent as read, even when it is null.
                            build().create(Api::class.java).refreshToken(RefreshToken(oldDeviceToken)).with(rx).response(object : ApiCallback<Any?> {
                                override fun success(data: Any?) {
                                    val token = data as Token?
                                    if (token != null) {
                                        // The token is saved before resuming, so later requests
                                        // can use the stored values.
                                        NetworkHelper.saveDeviceInfo(token)
                                        continuation.resume(token.deviceToken)
                                    } else {
                                        continuation.resume(null)
                                    }
                                }

                                override fun error(code: Int, msg: String) {
                                    continuation.resume(null)
                                }
                            })
                        }
                    }
                }.await()
            }

            /* The authenticator must return synchronously,
               so block until the new token is available to retry the original request */
            var newDeviceToken = runBlocking {
                // authenticate must return synchronously, so the OkHttp thread is blocked until
                // the refresh finishes.
                getNewDeviceToken.await()
            }

            if (newDeviceToken != null) {
                //refreshToken success
                return response.request.newBuilder()
                        .apply {
                            //Replace the rejected token
                            removeHeader("Authorization")
                            // The old header is removed first, so the retry carries one
                            // Authorization header; addHeader alone would append a second one.
                            addHeader("Authorization", "Bearer " + newDeviceToken)
                        }
                        .build()
            } else {
                //refreshToken failed, register the device again
                val reGetNewDeviceToken = GlobalScope.async {
                    GlobalScope.async(Dispatchers.Default) {
                        suspendCoroutine<String?> { continuation ->
                            var pref = BaseApp.instance.presenter.sharedPref
                            // The id is read before logout and the clearing below, and is sent in
                            // the registration request.
                            var xsAndroid: String? = pref["KEY_XSANDROIDID"]

                            // Logout and clearing run before registration, so the stored device
                            // info stays empty if registration fails.
                            NetworkHelper.logout()

                            //Clear the stored device token info
                            NetworkHelper.saveDeviceInfo(Token())

                            LogUtil.d("xs_android_id: " + xsAndroid)

                            Retrofit.Builder().apply {
                                baseUrl(BuildConfig.API_BASE_URL)
                                client(okHttp)
                                addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            }.build().create(Api::class.java)
                                    .device(
                                            Device(
                                                    deviceModel = Build.MODEL,
                                                    deviceVersion = Build.VERSION.SDK_INT.toString(),
                                                    deviceOS = "Android",
                                                    xsandroid_id = xsAndroid))
                                    .with(rx)
                                    .response(object : ApiCallback<Any?> {
                                        override fun success(data: Any?) {
                                            val token = data as Token?
                                            if (token != null) {
                                                LogUtil.d("device_id:" + token.deviceId)
                                                NetworkHelper.saveDeviceInfo(token)

                                                // The flag is true only for a non-empty id: null or
                                                // "" gives false, and any other string gives true.
                                                NetworkHelper.saveIsUpdatedXsAndroidId(!TextUtils.isEmpty(xsAndroid))
                                                continuation.resume(token.deviceToken)
                                            } else {
                                                continuation.resume(null)
                                            }
                                        }

                                        override fun error(code: Int, msg: String) {
                                            continuation.resume(null)
                                        }
                                    })
                        }
                    }.await()
                }

                newDeviceToken = runBlocking {
                    reGetNewDeviceToken.await()
                }

                // Runs once registration has finished, whether or not a token came back.
                SalesforceHelper.sfmcLogin(BaseApp.instance.presenter.sharedPref)
            }

        } else if (response.code == 403) {
            // A 403 does not trigger a refresh.
            throw ForbiddenException()
        }
        // Reached for any code other than 401 or 403, and after the re-registration branch,
        // because that branch does not return a request.
        throw AuthFailedException()
    }
}
