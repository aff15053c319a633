package jp.co.draratro.swish.home

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.draratro.swish.R
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.HelpActivity
import jp.co.draratro.swish.ui.OpenSourceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Help from the home menu: its links, the licences screen and the in-app web view. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    init {
        Host.backend()
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.setServerValues(null)
        stopKoin()
    }

    /** Taps a CustomLink as the user does (its inflated child takes the click). */
    private fun Host.link(idName: String): Host {
        (view(idName) as ViewGroup).getChildAt(0).performClick()
        return settle()
    }

    @Test
    fun helpFromTheHomeMenuOpensItsLinksTheLicencesAndConfiguredUrlsOutside() {
        FirebaseRemoteConfig.setServerValues(mapOf(
            "link_urls" to """{"help_link1":{"title":"使い方ガイド","url":"https://help.example/guide"},
                "help_link3":{"title":"よくある質問","url":"https://outside.example/faq"}}""",
            "default_browser_urls" to """["https://outside.example/"]"""))
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_later")
        // the help item on the main screen's toolbar
        host.tap("help")
        assertTrue(host.describe(), host.foreground is HelpActivity)
        assertTrue(host.texts().containsAll(listOf("使い方ガイド", "よくある質問")))

        // a help link opens its URL in the in-app web view, whose close button returns to help
        host.link("help_help_link0")
        val web = host.foreground
        assertTrue(host.describe(), web is CommonWebViewActivity)
        assertEquals("https://help.example/guide", web!!.intent.getStringExtra(CommonWebViewActivity.EXTRA_URL))
        host.tap("webview_close")
        assertTrue(host.describe(), host.foreground is HelpActivity)

        // the licences link shows the text the app ships
        host.link("help_help_link5")
        assertTrue(host.describe(), host.foreground is OpenSourceActivity)
        val licences = (host.view("license_text") as TextView).text.toString()
        assertTrue(licences, licences.startsWith("Open source software used in this app"))
        host.back()

        // a configured outside URL leaves the app through ACTION_VIEW
        host.link("help_help_link3")
        assertTrue(host.describe(), host.foreground is HelpActivity)
        assertEquals(listOf(Uri.parse("https://outside.example/faq")), host.outside)
    }
}
