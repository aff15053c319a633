/*
 * Koin module that builds one base OkHttpClient and derives two Retrofit interfaces from it, Api
 * and ConfigApi, plus the ApiService and ConfigApiService singletons. Each Retrofit client copies
 * the base client, so they share its timeouts and logging setup. Only the Api client adds the
 * header interceptor and the token authenticator, which needs an RxService bound in another
 * module.
 */
package jp.co.draratro.swish.di

import com.google.gson.GsonBuilder
import jp.co.draratro.swish.BuildConfig
import java.util.concurrent.TimeUnit
import jp.co.draratro.swish.network.Api
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.network.ApiServiceImpl
import jp.co.draratro.swish.network.ConfigApi
import jp.co.draratro.swish.network.ConfigApiService
import jp.co.draratro.swish.network.ConfigApiServiceImpl
import jp.co.draratro.swish.network.HeaderInterceptor
import jp.co.draratro.swish.network.TokenAuthenticator
import jp.co.draratro.swish.rx.RxService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

val networkModule = module {

    // Base client shared by both Retrofit instances below
    single {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .build()
    }

    single<ApiService> { ApiServiceImpl(get()) }

    single<ConfigApiService> { ConfigApiServiceImpl(get()) }

    single {
        // newBuilder copies the base client's settings and interceptors, and additions here leave
        // the shared base client unchanged.
        val client = get<OkHttpClient>().newBuilder()
            .addInterceptor(HeaderInterceptor())
            .authenticator(TokenAuthenticator(get<RxService>()))
            .build()

        val converterFactory = GsonConverterFactory.create(
            GsonBuilder()
                .setLenient()
                .serializeNulls()
                .create()
        )

        val scalarFactory = ScalarsConverterFactory.create()

        Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .callFactory(client)
            .addConverterFactory(scalarFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(Api::class.java)
    }

    single {
        // A plain copy, so ConfigApi requests go out without the header interceptor or the
        // authenticator.
        val client = get<OkHttpClient>().newBuilder()
            .build()

        val converterFactory = GsonConverterFactory.create(
            GsonBuilder()
                .setLenient()
                .serializeNulls()
                .create()
        )

        val scalarFactory = ScalarsConverterFactory.create()

        Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .callFactory(client)
            .addConverterFactory(scalarFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ConfigApi::class.java)
    }
}
