/*
 * Covers store check-in. checkInScreen signs in, optionally as a given user, and starts
 * MainActivity with EXTRA_IS_OPEN_SONY_STORE, which must land on the check-in activity.
 * enterRegion sends the app-scoped broadcast that announces a beacon unit. From there the tests
 * check in, receive a coupon, read the received tab and the history, and bind a coupon row whose
 * end date is today. The last test reaches check-in from a store-bought product's detail and
 * expects back to return to that same activity.
 */
package jp.co.draratro.swish.account

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.api
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.call
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.openDetail
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.signedIn
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.ui.adapter.CheckInCouponListAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.CheckInHistoryActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.SonyStoreCheckInActivity
import jp.co.draratro.swish.ui.StoreCouponsListActivity
import jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Store check-in by beacon, its coupons and the check-in history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreCheckInTest {
    private val backend = Host.backend()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signed in, the app opens the store check-in as a product's store link asks MainActivity to. */
    private fun checkInScreen(user: String? = null): Host {
        val host = AccountHost.signIn(backend.url(), user)
        // A new MainActivity intent started from the current foreground activity; the extra is
        // what routes it on to check-in.
        host.foreground!!.startActivity(Intent(host.foreground, MainActivity::class.java).putExtra("EXTRA_IS_OPEN_SONY_STORE", true))
        host.settle()
        assertTrue(host.foreground is SonyStoreCheckInActivity)
        // idle, before a beacon is in range, the disabled button still shows its word
        assertEquals("チェックイン", (host.view("check_in") as Button).text.toString())
        return host
    }

    /** The broadcast BeaconSupport sends when the beacon SDK reports entering a unit's region. */
    private fun Host.enterRegion(unitId: String): Host {
        // setPackage keeps the broadcast within the app, and the unit ID travels in the
        // status-change extra; settling lets the receiver update the screen.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent("jp.co.draratro.swish.beacon.support").putExtra("jp.co.draratro.swish.beacon.status.change", unitId)
                .setPackage(RuntimeEnvironment.getApplication().packageName)
        )
        return settle()
    }

    private fun rows(rv: RecyclerView): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 3000)
        return (0 until rv.childCount).map { AccountHost.texts(rv.getChildAt(it)).joinToString(" ") }
    }

    @Test
    fun aConfiguredBeaconChecksInAndItsCouponsCanBeReceived() {
        // This unit must be one the backend knows, since the screen is expected to name a store
        // and enable check-in.
        val host = checkInScreen().enterRegion("100123B6")
        assertTrue(host.texts().contains("ストア大阪"))
        assertTrue(host.view("check_in").isEnabled)

        host.tap("check_in")
        assertTrue(host.texts().contains("チェックインしました"))
        assertEquals("クーポンを見る", (host.view("coupon_check_in") as Button).text.toString())
        host.tap("coupon_check_in")
        assertTrue(host.foreground is StoreCouponsListActivity)
        // Takes the first resumed fragment because the coupon pager can keep more than one
        // fragment attached.
        val coupons = host.fragments().first { it.isResumed }.requireView().findViewById<RecyclerView>(jp.co.draratro.swish.R.id.widget_recycler_view)
        assertEquals(1, rows(coupons).size)
        val row = rows(coupons).indexOfFirst { it.contains("試聴会ご招待") }
        assertTrue(row >= 0)

        // Tapping the marker receives the coupon; rows() is called again only to lay the list out
        // anew, so the rebound row is the one checked.
        coupons.getChildAt(row).findViewById<Button>(jp.co.draratro.swish.R.id.coupon_received_marker).performClick()
        host.settle()
        rows(coupons)
        assertFalse(coupons.getChildAt(row).findViewById<Button>(jp.co.draratro.swish.R.id.coupon_received_marker).isEnabled)

        (host.view("widget_view_pager") as ViewPager2).currentItem = 1
        host.settle()
        val received = host.fragments().first { it.isResumed }.requireView().findViewById<RecyclerView>(jp.co.draratro.swish.R.id.widget_recycler_view)
        assertEquals(1, rows(received).size)
        assertTrue(rows(received)[0].contains("ヘッドホン試聴会優先予約"))

        // Back leaves the coupon list for the check-in screen, whose history must list the one
        // check-in just made.
        host.back()
        assertTrue(host.foreground is SonyStoreCheckInActivity)
        host.tap("check_in_history")
        assertTrue(host.foreground is CheckInHistoryActivity)
        val history = host.view("widget_recycler_view") as RecyclerView
        assertEquals(1, rows(history).size)
        assertTrue(rows(history)[0].contains("ストア大阪"))
    }

    @Test
    fun aCouponCanStillBeReceivedOnItsEndDate() {
        // Today's date as yyyy-MM-dd becomes the coupon's end date, the fifth constructor
        // argument, so the marker must stay enabled on that last day.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).format(Date())
        val adapter = CheckInCouponListAdapter(object : OnItemClickListener<CheckInCoupon> {
            override fun onItemClick(position: Int, itemView: View, item: CheckInCoupon) {}
        })
        adapter.addItems(listOf(CheckInCoupon("1", "来店記念クーポン", "", "2025-01-01", today, "アクセサリー10%オフ")))
        // A parent themed with AppTheme lets the row layout inflate with the app theme's
        // attributes.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), jp.co.draratro.swish.R.style.AppTheme))
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertTrue(row.itemView.findViewById<Button>(jp.co.draratro.swish.R.id.coupon_received_marker).isEnabled)
    }

    @Test
    fun aBeaconOfAnUnknownUnitChecksNobodyIn() {
        // Signed in as another user, with a unit the screen cannot match, no store name shows and
        // check-in stays disabled.
        val host = checkInScreen(user = "b2e1d8f3c6a5").enterRegion("FFFF0000")
        assertFalse(host.texts().contains("ストア銀座"))
        assertFalse(host.view("check_in").isEnabled)
        // The tap on the disabled button must do nothing, so the history opens with its empty
        // view.
        host.tap("check_in").tap("check_in_history")
        assertTrue(host.foreground is CheckInHistoryActivity)
        assertTrue(host.view("check_in_history_empty").visibility == View.VISIBLE)
    }

    @Test
    fun theStoreEntryOfAStoreBoughtProductOpensCheckInAndBackReturnsToItsDetail() {
        val host = signedIn()
        // A product of the signed-in user marked store_purchased; first() fails the test if there
        // is none.
        val own = call(api.products()).first { it.store_purchased }.ownProductMgtCd
        openDetail(host, own)
        val main = host.foreground
        host.tap("product_purchase_info_btn")
        assertTrue(host.describe(), host.foreground is SonyStoreCheckInActivity)
        host.back()
        // Identity rather than type: the same activity instance must come back, with the product
        // detail still attached.
        assertTrue(host.describe(), host.foreground === main)
        assertTrue(host.fragments().any { it is ProductDetailFragment })
    }
}
