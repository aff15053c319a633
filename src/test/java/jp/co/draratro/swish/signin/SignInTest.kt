/*
 * Robolectric tests that drive the app from launch through the terms screen to the sign-in or
 * sign-up web page, follow its callback, and check which screen ends up in front and what session
 * values are in shared preferences. Each test builds a fresh Host. The backend field gives the URL
 * the page must start with, and in the last test it expires tokens and looks up devices.
 */
package jp.co.draratro.swish.signin

import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Sign in through the web page and its callback, and the ways a session ends. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Created as a field, so it runs once per test, because JUnit builds a new test instance for
     * every test method.
     */
    private val backend = Host.backend()
    /**
     * A getter rather than a stored value, so each read reaches the BaseApp instance of the
     * running test instead of one captured when the test object was built.
     */
    private val pref get() = BaseApp.instance.presenter.sharedPref

    @After
    fun tearDown() {
        // Without this the Koin context would stay global, and the next test's start of Koin would
        // fail because one is already running.
        stopKoin()
    }

    @Test
    fun signInThroughTheWebPageEndsSignedInOnMain() {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_button")
        assertTrue(host.describe(), host.foreground is CommonWebViewActivity)
        assertTrue(host.foreground!!.intent.getStringExtra("EXTRA_URL")!!.startsWith(backend.url() + "signin?d="))

        host.follow()
        assertTrue(host.describe(), host.foreground is MainActivity)
        assertEquals("山田", pref.get("", "KEY_USER_NAME"))
        assertTrue((pref.get("", "KEY_HASH_CCID") as String).isNotEmpty())
    }

    @Test
    fun signUpThroughTheWebPageAsksToSignInThenSignsIn() {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_up_button")
        assertTrue(host.foreground!!.intent.getStringExtra("EXTRA_URL")!!.startsWith(backend.url() + "signup"))

        host.follow()
        assertTrue(host.describe(), host.foreground is SignInActivity)
        assertTrue(host.texts().contains(BaseApp.instance.getString(R.string.dialog_message_sign_in)))
        // android:id/button1 is the positive button of an AlertDialog, so this accepts the prompt
        // to sign in.
        host.tap("android:id/button1")
        assertTrue(host.describe(), host.foreground is CommonWebViewActivity)
        host.follow()
        assertTrue(host.describe(), host.foreground is MainActivity)
        assertTrue((pref.get("", "KEY_HASH_CCID") as String).isNotEmpty())
    }

    @Test
    fun aCallbackWithAnotherStatusClosesThePageAndSignsNobodyIn() {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_button")
        val page = host.foreground as CommonWebViewActivity

        // Only the status parameter is changed, so this depends on the callback link carrying
        // stcd=0000. Any other code must close the page and store no session.
        host.follow(host.link().replace("stcd=0000", "stcd=9999"))
        // page was captured before following, so this checks that the web activity itself was
        // finished, not merely covered by another screen.
        assertTrue(page.isDestroyed)
        assertTrue(host.describe(), host.foreground is SignInActivity)
        assertEquals("", pref.get("", "KEY_HASH_CCID"))
        assertEquals("", pref.get("", "KEY_USER_NAME"))
    }

    @Test
    fun aRefusedRefreshLogsOutAndShowsThe401Dialog() {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_button").follow()
        assertEquals("山田", pref.get("", "KEY_USER_NAME"))
        val oldDevice = pref.get("", "KEY_DEVICE_ID") as String

        // Expired tokens plus a refresh token the backend does not know make the refresh fail when
        // the tab switch below triggers a call.
        backend.expireTokens()
        pref.setValue("unknown-refresh-token", "KEY_REFRESH_TOKEN")
        (host.foreground as MainActivity).findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_mysony
        host.settle()

        // local logout and a fresh device registration
        assertEquals("", pref.get("", "KEY_HASH_CCID"))
        assertEquals("", pref.get("", "KEY_USER_NAME"))
        val newDevice = pref.get("", "KEY_DEVICE_ID") as String
        // Comparing with the old id shows that a new registration happened, rather than the stored
        // id surviving the logout.
        assertFalse(newDevice == oldDevice)
        assertTrue(backend.hasDevice(newDevice))
        // the 401 dialog, then back to Main
        assertTrue(host.texts().toString(), host.texts().contains(BaseApp.instance.getString(R.string.error_invalid_token_msg)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.settle()
        assertTrue(host.describe(), host.foreground is MainActivity)
    }

}
