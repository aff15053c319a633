/*
 * Drives SmartRefreshLayout directly with synthetic drags. The layout holds one plain child at
 * 1000 by 1000 px, and pull sends a down at the centre, ten moves spreading dy evenly and an up,
 * then idles a second. The refresh test shows a short pull does nothing, a long pull refreshes
 * once while a refresh is pending, finishRefresh returns the child to rest, and disabling refresh
 * blocks it. The load-more test covers the enable flag and the no-more-data state and its reset.
 */
package jp.co.draratro.swish.custom

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshLayout
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnLoadMoreListener
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Pull-to-refresh and load-more, which every list screen's reload and paging rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartRefreshLayoutTest {

    private val layout = SmartRefreshLayout(RuntimeEnvironment.getApplication()).apply {
        addView(View(context))
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
    }

    private fun pull(dy: Float) {
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
        for (i in 1..10) {
            // Positive dy drags down toward refresh and negative up toward load more; with dy=600
            // the moves go 560, 620, up to 1100.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 500f, 500f + dy * i / 10, 0))
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 500f, 500f + dy, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aPullPastTheHeaderRefreshesOnceUntilFinished() {
        var refreshes = 0
        layout.setOnRefreshListener { refreshes++ }
        pull(50f)
        // A 50 px pull stays under the distance that triggers refresh.
        assertEquals(0, refreshes)
        pull(600f)
        pull(600f)
        // The second long pull comes while the first refresh is unfinished, so the count stays at
        // one.
        assertEquals(1, refreshes)
        layout.finishRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, layout.getChildAt(0).translationY)
        layout.mEnableRefresh = false
        pull(600f)
        assertEquals(1, refreshes)
        layout.mEnableRefresh = true
        // This listener finishes at once, so each of the next two pulls refreshes and the count
        // goes from 1 to 3.
        layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(smartRefreshLayout: SmartRefreshLayout) {
                refreshes++
                smartRefreshLayout.finishRefresh()
            }
        })
        pull(600f)
        pull(600f)
        assertEquals(3, refreshes)
    }

    @Test
    fun aPullUpLoadsMoreOnlyWhileEnabledAndNotExhausted() {
        var loads = 0
        layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loads++
                refreshLayout.finishLoadMore()
            }
        })
        layout.isEnableLoadMore = false
        pull(-600f)
        assertEquals(0, loads)
        layout.setEnableLoadMore(true)
        pull(-600f)
        assertEquals(1, loads)
        layout.finishLoadMoreWithNoMoreData()
        pull(-600f)
        // After finishLoadMoreWithNoMoreData, pulls do nothing until resetNoMoreData.
        assertEquals(1, loads)
        layout.resetNoMoreData()
        pull(-600f)
        assertEquals(2, loads)
    }
}
