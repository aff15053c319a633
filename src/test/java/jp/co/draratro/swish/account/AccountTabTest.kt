/*
 * Drives the account tab end to end under Robolectric. AccountHost.signIn launches the app,
 * accepts the terms, fetches the backend's sign-in page for this device's ID and opens the
 * callback link found in it. accountTab then switches the bottom navigation and settles. The
 * signed-in test reads the info fragment's texts, toggles the point section, and pages the order
 * list by flipping the ViewPager2 and pulling up its SmartRefreshLayout. The signed-out test skips
 * sign-in and expects the sign-in prompt fragment. stopKoin after each test keeps one test's
 * global Koin context out of the next.
 */
package jp.co.draratro.swish.account

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.fragment.mysony.MySonyInfoFragment
import jp.co.draratro.swish.ui.fragment.mysony.MySonyOrderListFragment
import jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** The account tab: ID info, order history, sign-in prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTabTest {
    /**
     * signIn appends "signin?..." straight onto url(), so url() must end with a path separator.
     */
    private val backend = Host.backend()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun signedInTheInfoTabShowsPointsAndCouponsAndTheOrderTabPagesOrders() {
        val host = AccountHost.signIn(backend.url()).accountTab()
        assertTrue(host.fragments().any { it is MySonyInfoFragment })
        val texts = host.texts()
        // Passes when no dialog was ever shown or the latest one is dismissed; every assertion
        // here prints the collected texts, so a failure shows what was on screen.
        assertTrue(texts.toString(), ShadowDialog.getLatestDialog()?.isShowing != true)
        assertTrue(texts.toString(), texts.contains("山田 様"))
        assertTrue(texts.toString(), texts.contains("ポイント 1200"))
        assertTrue(texts.toString(), texts.contains("クーポン 2枚"))

        // the point section expands and collapses on tap
        val expand = host.view("my_sony_info_point_exp_layout") as jp.co.draratro.swish.custom.ExpandableLayout
        // The point section starts collapsed and each tap on its row flips it, so two taps bring
        // it back.
        assertFalse(expand.isExpanded())
        host.tap("my_sony_info_point")
        assertTrue(expand.isExpanded())
        host.tap("my_sony_info_point")
        assertFalse(expand.isExpanded())

        // order tab: newest three orders, then the fourth on load more
        (host.view("widget_view_pager") as ViewPager2).currentItem = 1
        // Page 1 of the pager is the order list; settling lets its fragment attach and load before
        // it is looked up, and single() fails if more than one exists.
        host.settle()
        val orders = host.fragments().filterIsInstance<MySonyOrderListFragment>().single()
        val list = orders.binding.widgetRefreshView.layoutRv.widgetRecyclerView
        // The first page holds three orders, newest first; the fourth arrives only after load
        // more.
        assertEquals(listOf("注文番号 A0006", "注文番号 A0004", "注文番号 A0003"), orderNumbers(host, list))
        // Dragging up past the end triggers load more; settling lets the next page bind before it
        // is read.
        pullUp(orders.binding.widgetRefreshView.smartRefreshLayout)
        host.settle()
        assertEquals(listOf("注文番号 A0006", "注文番号 A0004", "注文番号 A0003", "注文番号 A0002"), orderNumbers(host, list))
    }

    @Test
    fun signedOutTheAccountTabShowsTheSignInPrompt() {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_later").accountTab()
        assertTrue(host.fragments().any { it is SigninMySonyFragment })
        assertTrue(host.texts().contains(BaseApp.instance.getString(R.string.dialog_message_sign_in)))
    }

    private fun Host.accountTab(): Host {
        (foreground as MainActivity).findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_mysony
        // Selecting the menu item works like a tap on the bottom navigation; the settled host is
        // returned so calls can chain.
        return settle()
    }

    private fun orderNumbers(host: Host, rv: androidx.recyclerview.widget.RecyclerView): List<String> {
        host.settle()
        // An exact 480 by 20000 px measure and layout makes the list bind a child for every loaded
        // order rather than only those fitting a small viewport.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 20000)
        // Keeps only texts that begin with the order-number label, in row order.
        return (0 until rv.childCount).flatMap { AccountHost.texts(rv.getChildAt(it)) }.filter { it.startsWith("注文番号") }
    }

    /** A finger drags the list up past its end, as the user asks for more. */
    private fun pullUp(layout: SmartRefreshLayout) {
        // All events share one down time. The down is at y=400, eighteen moves run from 380 to 40
        // in 20 px steps at times t+20 to t+360, and the up is at 40 at t+400, for a 360 px upward
        // drag.
        val t = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400f, 0))
        for (y in 380 downTo 40 step 20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 40f, 0))
    }
}

/** What the account tests share: signing in through the stand-in's page, reading a view's texts. */
object AccountHost {
    /** Launches the app, agrees to the terms and signs in through the stand-in's page (its first user by default). */
    fun signIn(backendUrl: String, user: String? = null): Host {
        val host = Host().launch().tap("termsAgreeButton")
        // The device ID from the app's shared preferences goes into the page's d parameter, and an
        // optional user is appended as a second parameter.
        val device = BaseApp.instance.presenter.sharedPref.get("", "KEY_DEVICE_ID")
        val page = URL(backendUrl + "signin?d=" + device + (user?.let { "&user=$it" } ?: "")).readText()
        // Takes the first href to the auth callback; !! fails the test if there is none, and &amp;
        // entities become & again so the query parameters reach the app intact.
        val callback = Regex("href=\"(mysony://user/auth/callback[^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        // Hands the callback URI to the app, which finishes the sign-in.
        return host.open(callback)
    }

    /**
     * Collects texts depth first in child order; TextView subclasses such as Button count as text,
     * and any other non-group view yields nothing.
     */
    fun texts(v: View): List<String> = when {
        v is android.widget.TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
