/*
 * Screen with a live camera preview for QR scanning above a two-column grid of scan history. When
 * the preview surface is created it opens the camera through OpenCameraRunnable, asking for the
 * camera permission first if needed. Layout-change listeners keep previewSize and decodeSize
 * current for that runnable. The injected presenter loads history on every resume and reports back
 * through showHistory, showError and refreshHistory. A history tap opens the item's link in a
 * custom tab, and a delete goes through the presenter. The camera is closed in onStop and the
 * presenter detached in onDestroy.
 */
package jp.co.draratro.swish.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.GridSpacingItemDecoration
import jp.co.draratro.swish.databinding.ActivityQrcodeScanBinding
import jp.co.draratro.swish.model.ScannedProduct
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.ScanHistoryListAdapter
import jp.co.draratro.swish.ui.contract.QRCodeScanContract
import jp.co.draratro.swish.ui.presenter.QRCodeScanPresenter
import jp.co.draratro.swish.util.CameraManger
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.ToastUtil

import kotlin.math.round

import org.koin.android.ext.android.inject

class QRCodeScanActivity : BaseActivity<ActivityQrcodeScanBinding>(true),
    QRCodeScanContract.View {

    /**
     * Public so OpenCameraRunnable can hand it QR text that has the product marker.
     */
    val presenter: QRCodeScanPresenter by inject()

    /**
     * Set in surfaceCreated; OpenCameraRunnable does nothing while it is null.
     */
    var previewSurface: Surface? = null

    private val adapter: ScanHistoryListAdapter by lazy { ScanHistoryListAdapter(itemClickListener, deleteCallback) }

    /**
     * Set by the layout listener on layoutQRCodeScan; reading it before that first layout throws,
     * since it is lateinit.
     */
    lateinit var previewSize: Rect

    /**
     * A square of screen width minus space_20 on each side; for example, 1080 px width and a 40 px
     * dimension give 1040 by 1040.
     */
    lateinit var decodeSize: Rect

    override fun getLayoutId(): Int = R.layout.activity_qrcode_scan

    override fun applyBottomInsets(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before any presenter call so results have somewhere to go.
        presenter.view = this
        setupSupportActionBar(R.id.qrcode_scan_toolbar)

        findViewById<ImageView>(R.id.qrcode_scan_icon)?.visibility = View.VISIBLE

        binding.qrCodeScanSurfaceView.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                previewSurface = binding.qrCodeScanSurfaceView.holder?.surface
                // If the permission is already granted, the camera opens at once; otherwise the
                // launcher's result decides.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    runOnUiThread(OpenCameraRunnable(this@QRCodeScanActivity))
                } else {
                    try {
                        requestPermissionsLauncher.launch(Manifest.permission.CAMERA)
                    } catch (e: Exception) {
                        // If the request cannot even be launched, a toast is shown and the screen
                        // closes.
                        ToastUtil.show(applicationContext, R.string.qrcode_scan_permission_deny_tips)
                        finish()
                    }
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            // Clears the negative margins set when the camera opened, so the layout returns to
            // normal width until the next open.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                val layoutParams = binding.layoutQRCodeScan.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                binding.layoutQRCodeScan.layoutParams = layoutParams
            }
        })
        // Recomputed on every layout pass as screen width by the scan layout's current height.
        binding.layoutQRCodeScan.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            previewSize =
                Rect(0, 0, resources.displayMetrics.widthPixels, binding.layoutQRCodeScan.height)
        }
        binding.qrCodeScanSize.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            decodeSize = Rect(
                0, 0,
                resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.space_20),
                resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.space_20)
            )
        }
        findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = GridLayoutManager(this@QRCodeScanActivity, 2)
            // 8 dp converted to pixels and rounded; used both as the grid gap and as padding on
            // all four sides of the list.
            val spacing = round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
            ).toInt()
            addItemDecoration(GridSpacingItemDecoration(spacing))
            setPadding(spacing, spacing, spacing, spacing)
            setHasFixedSize(true)
            adapter = this@QRCodeScanActivity.adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.view_only, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The help item opens the help dialog; the other two items close the screen.
            R.id.my_product -> {
                showCustomDialog(supportFragmentManager, this@QRCodeScanActivity, R.layout.dialog_qrcode_scan_help)
            }
            R.id.btnToolbarType1 -> {
                finish()
            }
            android.R.id.home -> {
                finish()
            }
        }
        // The result of super is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.run {
            findItem(R.id.my_product)?.isVisible = true
            findItem(R.id.btnToolbarType1)?.isVisible = true
        }
        return super.onPrepareOptionsMenu(menu)
    }


    override fun onResume() {
        super.onResume()
        // History is requested again each time the screen resumes.
        presenter.getScanHistory()
        TrackingManager.trackingScreen(TrackingEvent.ScreenC03)
    }

    override fun showHistory(history: MutableList<ScannedProduct>) {
        // An empty list only shows the placeholder; the adapter keeps whatever items it had
        // before.
        if (history.size == 0) {
            findViewById<TextView>(R.id.noRecord)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.noRecord)?.visibility = View.GONE
            adapter.setItems(history)
        }
    }

    override fun showError(errorCode: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, errorCode, message, null)
    }

    private val itemClickListener = object : OnItemClickListener<ScannedProduct> {
        override fun onItemClick(position: Int, itemView: View, model: ScannedProduct) {
            model.let {
                with(CustomTabUtil) {
                    // Items with a null link_url are ignored.
                    it.link_url?.let { url -> launchCustomTab(this@QRCodeScanActivity, url) }
                }
            }
        }
    }

    private val deleteCallback = object : DeleteCallback {
        override fun notifyDelete(position: Int, createdAt: String?) {
            // This only asks the presenter to delete by product code; the row itself is removed
            // from the list in refreshHistory.
            presenter.delete(adapter.dataList[position].product_cd, position)
        }

        override fun onItemDelete(position: Int) {
            refreshHistory(position)
        }
    }

    override fun refreshHistory(position: Int) {
        // position must be a valid index in dataList, or removeAt throws.
        adapter.dataList.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyDataSetChanged()
        if (adapter.dataList.size == 0) {
            findViewById<TextView>(R.id.noRecord)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.noRecord)?.visibility = View.GONE
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
        if (isGranted) {
            // If granted, the camera opens the same way as on the already-granted path; if denied,
            // the screen closes.
            runOnUiThread(OpenCameraRunnable(this))
        } else if (!isGranted) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // The camera is released whenever the screen stops; reopening goes through surfaceCreated.
        CameraManger.closeCamera()
    }
}
