/*
 * Loads the remote config the way the splash does: the app's XML defaults, then
 * ConfigHelperListener. It then checks the optin value and the preferences the listener writes.
 * The second test sets server values first, so a fetched value replaces its default while
 * untouched keys keep theirs. Server values are cleared after each test.
 */
package jp.co.draratro.swish.helper

import android.os.Looper.getMainLooper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.config.Config
import jp.co.draratro.swish.model.config.Optin
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote config reaches the preferences the terms, maintenance and version gates of the splash read. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {

    /**
     * Clearing keeps values set by one test from reaching the next.
     */
    @After
    fun clearServer() = FirebaseRemoteConfig.setServerValues(null)

    // SplashPresenter.config: the app's defaults, then ConfigHelperListener (fetch, activate, loadConfigSave)
    private fun loadConfig(): Optin? {
        // ConfigHelperListener takes the remote config and the config as ObjectRef holders, so
        // both are wrapped here.
        val remoteConfig = Ref.ObjectRef<FirebaseRemoteConfig>().apply { element = FirebaseRemoteConfig.getInstance() }
        val config = Ref.ObjectRef<Config>().apply { element = Config(null) }
        var optin: Optin? = null
        remoteConfig.element.setDefaultsAsync(R.xml.remote_config_default)
            .addOnCompleteListener(ConfigHelperListener({ optin = it.optin }, remoteConfig, config))
        // Idling the main looper runs the queued completion work, so optin is set before it is
        // returned. It stays null if the callback never ran.
        shadowOf(getMainLooper()).idle()
        return optin
    }

    @Test
    fun defaultsLandInThePreferencesOfTheGates() {
        val optin = loadConfig()
        val pref = BaseApp.getInstance().presenter.sharedPref

        // Each read passes a fallback unlike the expected value, such as false against true or "-"
        // against "", so a match proves the value was stored.
        assertEquals(Optin("http://127.0.0.1:8089/pages/terms", 1), optin)
        assertEquals(true, pref.get(false, "KEY_CONFIG_MAINTENANCE_AVAILABLE"))
        assertEquals("", pref.get("-", "KEY_CONFIG_MAINTENANCE_START_AT"))
        assertEquals(1L, pref.get(0L, "KEY_CONFIG_VERSION_CODE"))
        assertEquals("2020-01-01T00:00:00", pref.get("", "KEY_CONFIG_VERSION_START_AT"))
        assertEquals("http://127.0.0.1:8089/pages/app-update", pref.get("", "KEY_CONFIG_VERSION_URL"))
    }

    @Test
    fun aFetchedValueWinsOverTheDefault() {
        FirebaseRemoteConfig.setServerValues(mapOf("maintenance" to
            """{"available": false, "message": "closed", "start_at": "2020-01-01T00:00:00", "end_at": "2099-01-01T00:00:00"}"""))
        loadConfig()
        val pref = BaseApp.getInstance().presenter.sharedPref

        // A fallback of true means a false result must come from storage. The version URL check
        // shows that keys missing from the server values keep their defaults.
        assertEquals(false, pref.get(true, "KEY_CONFIG_MAINTENANCE_AVAILABLE"))
        assertEquals("2099-01-01T00:00:00", pref.get("", "KEY_CONFIG_MAINTENANCE_END_AT"))
        assertEquals("http://127.0.0.1:8089/pages/app-update", pref.get("", "KEY_CONFIG_VERSION_URL"))
    }
}
