/*
 * Tests the shelf-tag QR scan screen with the camera played by CameraDevice and the shadows listed
 * in @Config. scanScreen signs in, opens the account tab and taps the scan button. It then
 * installs the back camera and fires surfaceCreated on the scan's SurfaceView, so the activity's
 * camera setup finds both. feedQr pushes frames through the reader listener the app registered.
 * historyRows reads each history row's texts after a forced layout.
 */
package jp.co.draratro.swish.account

import android.view.SurfaceView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.QRCodeScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Shelf-tag QR scan and its history; the camera is played by [CameraDevice]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PreviewShadow::class, FrameReaderShadow::class, YuvJpegShadow::class])
class ShelfTagScanTest {
    private val backend = Host.backend()

    @Before
    fun setUp() {
        // The listener is static on the shadow and outlives a test; clearing it makes feedQr fail
        // at once instead of feeding an earlier test's reader.
        FrameReaderShadow.listener = null
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun scanScreen(): Host {
        val host = AccountHost.signIn(backend.url())
        (host.foreground as MainActivity).findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_mysony
        host.settle().tap("qrScan")
        assertTrue(host.foreground is QRCodeScanActivity)
        CameraDevice.install()
        CameraDevice.createSurface(host.view("qr_code_scan_surface_view") as SurfaceView)
        return host.settle()
    }

    private fun historyRows(host: Host): List<String> {
        val rv = host.view("recycler_view") as RecyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 2000)
        // Each row's texts are joined by spaces into one string per row.
        return (0 until rv.childCount).map { AccountHost.texts(rv.getChildAt(it)).joinToString(" ") }
    }

    @Test
    fun aShelfTagQrAddsItsProductToTheHistoryWhichCanBeDeleted() {
        val host = scanScreen()
        // The QR holds a backend eplate URL with the s_tc marker the app accepts; the other test
        // changes only that value.
        CameraDevice.feedQr(backend.url() + "eplate/1001?s_tc=st_pp_qr_e-plate_ginza")
        host.settle()
        // the product page opens over the scan screen; back on it, the history lists the product
        assertTrue(host.foreground !is QRCodeScanActivity)
        host.back()
        assertTrue(host.foreground is QRCodeScanActivity)
        assertEquals(listOf("4K液晶テレビ 55型 TV-55Q1"), historyRows(host))

        // getChildAt(0) relies on historyRows having just laid the list out.
        val row = (host.view("recycler_view") as RecyclerView).getChildAt(0)
        row.findViewById<View>(R.id.btn_delete).performClick()
        host.settle()
        assertEquals(emptyList<String>(), historyRows(host))
        // With its only row deleted the list is empty and the noRecord view is shown instead.
        assertTrue(host.view("noRecord").visibility == View.VISIBLE)
    }

    @Test
    fun aQrWithoutTheShelfTagMarkerIsIgnored() {
        val host = scanScreen()
        CameraDevice.feedQr(backend.url() + "eplate/1001?s_tc=other")
        host.settle()
        // A rejected code leaves the scan screen up, shows the warning label and adds no history
        // row.
        assertTrue(host.foreground is QRCodeScanActivity)
        assertTrue(host.texts().contains(BaseApp.instance.getString(R.string.lbl_qr_warning)))
        assertEquals(emptyList<String>(), historyRows(host))
    }
}
