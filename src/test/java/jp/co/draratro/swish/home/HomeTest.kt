/*
 * Checks the home tab signed in and signed out, the see-all link, the chat sheet after the main
 * screen is recreated, and the back path from a product's detail. backend is a property, so
 * Host.backend runs for each test instance. Its url lets AccountHost sign in directly. The other
 * tests go through the terms and later sign-in, or through ProductDetailTest's helpers. Koin is
 * stopped after each test.
 */
package jp.co.draratro.swish.home

import android.view.View
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.account.AccountHost
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.openDetail
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.register
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.signedIn
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.fragment.content.ContentsFragment
import jp.co.draratro.swish.ui.fragment.home.ChatSupportFragment
import jp.co.draratro.swish.ui.fragment.home.HomeFragment
import jp.co.draratro.swish.ui.fragment.home.ProductsListFragment
import jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The home tab: greeting, stage and the contents for the user's registered products. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit creates a new instance for every test method, so this runs once per test.
     */
    private val backend = Host.backend()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun signedInTheHomeGreetsTheUserAndShowsContentsForTheirProducts() {
        // AccountHost signs in against this instance's backend URL.
        val host = AccountHost.signIn(backend.url())
        assertTrue(host.describe(), host.fragments().any { it is HomeFragment })
        val texts = host.texts()
        assertTrue(texts.toString(), texts.contains(BaseApp.instance.getString(R.string.welcome_text, "山田")))
        // 山田's status is "registered", whose stage in the shipped defaults shows useful information
        assertTrue(texts.toString(), texts.contains("製品をご登録いただきありがとうございます"))
        assertTrue(host.view("layout_useful_info").visibility == View.VISIBLE)
        // the useful info for the products 山田 registered (HP-1000X, CAM-7M4)
        assertTrue(texts.toString(), texts.containsAll(listOf("ノイズキャンセリングを使いこなす", "夜景をきれいに撮るコツ")))
    }

    @Test
    fun signedOutTheHomeMakesNoUserCall() {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_later")
        assertTrue(host.fragments().any { it is HomeFragment })
        val texts = host.texts()
        // a user call would be answered 403 and shown in an error dialog
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertFalse(texts.toString(), texts.any { it.startsWith("こんにちは") })
        assertFalse(texts.toString(), texts.contains("ノイズキャンセリングを使いこなす"))
        assertTrue(host.view("layout_useful_info").visibility == View.GONE)
    }

    @Test
    fun seeAllOpensTheContentsTab() {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_later").tap("btn_content_list")
        assertTrue(host.describe(), host.fragments().any { it is ContentsFragment })
        assertFalse(host.fragments().any { it is HomeFragment })
    }

    @Test
    fun theChatSheetStillOpensAfterTheMainScreenIsRecreated() {
        // the main screen before the recreation still listens for the chat event until it is collected
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_later").recreate()
            .tap("button_support_chat").tap("option_chat_button")
        // The tap chain on the recreated screen must end with the chat sheet among the fragments.
        assertTrue(host.describe(), host.fragments().any { it is ChatSupportFragment })
    }

    @Test
    fun backOnAProductsDetailReturnsToTheListAndBackOnTheListLeaves() {
        val host = signedIn()
        // Product id 1001 is the same one ProductDetailTest registers.
        openDetail(host, register("1001"))
        host.back()
        assertTrue(host.describe(), host.foreground is MainActivity)
        assertFalse(host.fragments().any { it is ProductDetailFragment })
        assertTrue(host.fragments().any { it is ProductsListFragment })
        val main = host.foreground!!
        host.back()
        // Either state shows that the second back left the main screen.
        assertTrue(main.isFinishing || main.isDestroyed)
    }
}
