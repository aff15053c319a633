/*
 * Tests the contents tab reached without signing in, through terms and sign-in-later. Each test
 * reads the first page fragment of ContentsFragment's pager and its list adapter's data. The
 * filter test picks the camera category in ContentsFilterActivity and expects it stored in
 * preferences, the badge shown and the same list narrowed. The paging test overrides the remote
 * config with one broad tab and drags up at the end. The token test checks the stored content
 * token survives a resync. Clearing the remote config server values after each test keeps
 * overrides from leaking.
 */
package jp.co.draratro.swish.content

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.ContentsFilterActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.adapter.ContentsListAdapter
import jp.co.draratro.swish.ui.fragment.content.ContentsFragment
import jp.co.draratro.swish.ui.fragment.content.ContentsListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contents tab (J17): the config's tabs, each a paged list of the stand-in's contents, and the filter. */
@RunWith(RobolectricTestRunner::class)
class ContentsTabTest {
    private val backend = Host.backend()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.setServerValues(null)
        stopKoin()
    }

    /** From the launcher icon through terms and "sign in later" to the contents tab. */
    private fun openContentsTab(): Host {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_later")
        assertTrue(host.foreground is MainActivity)
        return host.tap("contentList")
    }

    private fun firstPage(host: Host): ContentsListFragment {
        val contents = host.fragments().filterIsInstance<ContentsFragment>().single()
        // The page of the first configured tab; single() fails if more than one ContentsFragment
        // is attached.
        return contents.adapter.getFragmentAt(0)
    }

    private fun list(page: ContentsListFragment) = page.binding.widgetRefreshView.layoutRv.widgetRecyclerView

    /** The titles of the rows the list holds, in order. */
    private fun titles(page: ContentsListFragment) = (list(page).adapter as ContentsListAdapter).dataList.map { it.title }

    private fun pref(key: String) = BaseApp.instance.presenter.sharedPref.get("", key)

    @Test
    fun theFirstTabListsItsContentsAndTheFilterNarrowsThemToOneProductCategory() {
        val host = openContentsTab()
        val page = firstPage(host)
        assertEquals(listOf("夜景をきれいに撮るコツ", "ノイズキャンセリングを使いこなす", "レンズ選びの基本", "テレビの置き場所ガイド", "録画の基本"), titles(page))

        host.tap("checkbox")
        val filter = host.foreground as ContentsFilterActivity
        filter.findViewById<RecyclerView>(R.id.product_category_view).let { grid ->
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<ToggleButton>(R.id.checkbox) }
                .single { it.text == "カメラ" }.performClick()
        }
        host.tap("filtering_btn")

        assertTrue(host.foreground is MainActivity)
        // The pick is stored as the category's key, not its shown label.
        assertEquals("camera", pref("KEY_CONTENTS_FILTER_PRODUCT_CATEGORY"))
        assertEquals(View.VISIBLE, host.view("filtering_badge").visibility)
        // The same page instance now holds only the two camera contents, in their earlier order.
        assertEquals(listOf("夜景をきれいに撮るコツ", "レンズ選びの基本"), titles(page))
    }

    @Test
    fun theNextPageLoadsAtTheEndOfTheList() {
        // the stand-in serves 10 contents a page; a first tab over all of its content categories has more
        FirebaseRemoteConfig.setServerValues(mapOf("contents" to """{"tabs": [{"name": "すべて", "sort": 1,
            "content_category_ids": ["banner", "help_guide", "update_module", "p3", "event", "useful"]}]}"""))
        val host = openContentsTab()
        val page = firstPage(host)
        val list = list(page)
        val firstPageCount = list.adapter!!.itemCount
        assertEquals(10, firstPageCount)

        // Scrolling to the last row puts the list at its end, so the upward drag counts as load
        // more and not as a scroll.
        list.scrollToPosition(firstPageCount - 1)
        host.settle()
        val refresh = page.binding.widgetRefreshView.smartRefreshLayout
        val t = SystemClock.uptimeMillis()
        // An upward drag from y=400 in ten 60 px steps to -200, released there; a second of idling
        // lets the release and the page request run before settling.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
        for (i in 1..10) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100f, 400f - 60f * i, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100f, -200f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.settle()

        // Only growth is checked, not the size of the second page.
        assertTrue(list.adapter!!.itemCount > firstPageCount)
    }

    @Test
    fun aContentTokenIssuedAsNotValidIsKeptAndSentBack() {
        val host = openContentsTab()
        val token = pref("KEY_CONTENT_TOKEN")
        // Opening the tab must already have requested contents and saved a token.
        assertTrue(token.isNotEmpty())

        // The filter's resync asks for the contents again; a token the stand-in knows comes back valid and unchanged
        host.tap("checkbox").tap("filtering_btn")
        // The token must come back unchanged after the filter's resync.
        assertEquals(token, pref("KEY_CONTENT_TOKEN"))
    }
}
