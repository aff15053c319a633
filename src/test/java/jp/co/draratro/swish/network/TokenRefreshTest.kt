package jp.co.draratro.swish.network

import android.os.Looper.getMainLooper
import io.reactivex.Single
import java.net.ServerSocket
import java.net.URI
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.BuildConfig
import jp.co.draratro.swish.helper.NetworkHelper
import jp.co.draratro.swish.model.Device
import jp.co.draratro.swish.model.Token
import jp.co.draratro.swish.model.auth.GetDeviceResponse
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import jp.co.draratro.swish.host.Host

/** Session upkeep through the app's Api (networkModule: HeaderInterceptor + TokenAuthenticator) and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private val backend = Host.backend()
    /**
     * These are getters, so each test reads the current Koin graph and app instance rather than
     * ones captured earlier.
     */
    private val api get() = GlobalContext.get().get<ApiService>()
    private val pref get() = BaseApp.getInstance().presenter.sharedPref

    // Results arrive on the main looper, and the authenticator waits for them there: idle it meanwhile
    private fun <T : Any> outcome(single: Single<Response<T>>): Any {
        // Either a Response or a Throwable lands here, so the result is typed Any and null means
        // still waiting.
        var outcome: Any? = null
        single.with(GlobalContext.get().get<RxService>()).subscribe({ outcome = it }, { outcome = it })
        // After 20 seconds without a result, outcome!! throws and the test fails.
        val end = System.currentTimeMillis() + 20_000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome!!
    }

    // SplashPresenter.deviceRegister
    private fun register(): Token {
        // A failed call yields a Throwable, which makes the cast to Response throw.
        val token = (outcome(api.device(Device("Pixel", "35", "Android", ""))) as Response<*>).body() as Token
        NetworkHelper.saveDeviceInfo(token)
        return token
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetried() {
        val registered = register()
        backend.expireTokens()

        val reply = outcome(api.getEnCcid()) as Response<*>

        assertEquals(200, reply.code())
        assertEquals(registered.deviceId, (reply.body() as GetDeviceResponse).device_id)
        assertEquals(registered.deviceId, pref["KEY_DEVICE_ID"])
        // The refresh swaps both tokens but keeps the device id.
        assertNotEquals(registered.deviceToken, pref["KEY_DEVICE_TOKEN"])
        assertNotEquals(registered.refreshToken, pref["KEY_REFRESH_TOKEN"])
    }

    @Test
    fun anUnknownRefreshTokenEndsInAuthFailed() {
        val registered = register()
        pref.setValue("unknown", "KEY_REFRESH_TOKEN")
        backend.expireTokens()

        val failure = outcome(api.getEnCcid())

        // The outcome's text is the assertion message, so a wrong result shows what arrived
        // instead.
        assertTrue(failure.toString(), failure is AuthFailedException)
        assertNotEquals(registered.deviceId, pref["KEY_DEVICE_ID"])
    }
}
