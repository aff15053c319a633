/*
 * Robolectric tests for the app's first start. Each test launches the app through Host and checks
 * which activity is in front, the texts shown, and the fragments. The tests also check whether the
 * backend from Host.backend() has a device registered under the stored device id. Firebase Remote
 * Config server values drive the maintenance and version-up cases. tearDown clears them and stops
 * Koin after each test.
 */
package jp.co.draratro.swish

import android.net.ConnectivityManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.SignInActivity
import jp.co.draratro.swish.ui.SplashActivity
import jp.co.draratro.swish.ui.TermsActivity
import jp.co.draratro.swish.ui.fragment.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start from its launcher icon, with nothing stored. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * JUnit makes a new instance per test, so each test gets this backend afresh.
     */
    private val backend = Host.backend()

    @After
    fun tearDown() {
        // Cleared so that a maintenance or version value set in one test cannot stop the app in
        // the next.
        FirebaseRemoteConfig.setServerValues(null)
        stopKoin()
    }

    /**
     * The device id the app stored in its shared preferences, compared with the backend's devices.
     */
    private fun deviceId() = BaseApp.instance.presenter.sharedPref.get("", "KEY_DEVICE_ID")

    @Test
    fun firstLaunchGoesThroughTermsAndSignInToHome() {
        val host = Host().launch()
        assertTrue(host.foreground is TermsActivity)

        // Agreeing to the terms registers the device before the sign-in screen appears.
        host.tap("termsAgreeButton")
        assertTrue(backend.hasDevice(deviceId()))
        assertTrue(host.foreground is SignInActivity)

        host.tap("sign_in_later")
        assertTrue(host.foreground is MainActivity)
        assertTrue(host.fragments().any { it is HomeFragment })
    }

    @Test
    fun maintenanceWindowAndNewerVersionStopTheApp() {
        // An unavailable maintenance window around the present keeps the app on the splash with
        // its message, and no device id is stored.
        FirebaseRemoteConfig.setServerValues(mapOf("maintenance" to
            """{"available":false,"message":"ただいまメンテナンス中です","start_at":"2000-01-01T00:00:00","end_at":"2999-01-01T00:00:00"}"""))
        var host = Host().launch().tap("termsAgreeButton")
        assertTrue(host.foreground is SplashActivity)
        assertTrue(host.texts().contains("ただいまメンテナンス中です"))
        assertEquals("", deviceId())

        // A required version code one above the build's own code blocks the app.
        FirebaseRemoteConfig.setServerValues(mapOf("version_up" to
            """{"Android":{"version_code":${BuildConfig.VERSION_CODE + 1},"message":"","url":"http://127.0.0.1/store","start_at":"2000-01-01T00:00:00"}}"""))
        // A fresh launch with no terms tap still stops on the splash.
        host = Host().launch()
        assertTrue(host.foreground is SplashActivity)
        assertTrue(host.texts().contains(BaseApp.instance.getString(R.string.version_high_message)))
        assertEquals("", deviceId())
    }

    @Test
    fun withoutANetworkTheSplashGivesWayToTheOfflineDialog() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network, the offline message shows on launch.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val host = Host().launch()
        val splash = host.foreground as SplashActivity
        assertTrue(host.texts().contains(BaseApp.instance.getString(R.string.network_no_connections)))
        // The splash screen is released so that the dialog can be seen.
        assertFalse(splash.keepSplashScreen)
    }
}
