/*
 * Scans a barcode with the back camera, shows the decoded text and passes it to an injected
 * presenter, which answers through onMasterLoaded with a Master. That Master enables the check
 * button. A tap logs a product-select event and opens ProductRegisterActivity for a result.
 * RESULT_OK is passed back to this screen's caller and closes it, while any other result disables
 * the button and clears the text. Camera permission is requested in onCreate and again on each
 * onRestart, and a denial closes the screen.
 */
package jp.co.draratro.swish.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.Toast

import com.adobe.mobile.Config
import com.afollestad.materialdialogs.MaterialDialog
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ScanMode
import com.tedpark.tedpermission.rx2.TedRx2Permission

import java.util.Hashtable

import org.koin.android.ext.android.inject

import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.ui.presenter.BarcodeScanPresenter

import kotlinx.android.synthetic.main.activity_barcode_scan.*

import analytics.AnalyticsConstants
import analytics.AnalyticsTracker

import contract.BarcodeScanView

class BarcodeScanActivity : BaseActivity(), BarcodeScanView {
    /**
     * The presenter is resolved lazily by Koin; it is given this view in onCreate and detached in
     * onDestroy.
     */
    private val presenter by inject<BarcodeScanPresenter>()
    /**
     * Assigned in onCreate before startScanWithPermission runs, so onPause, onRestart and the
     * permission callbacks can use it.
     */
    private lateinit var codeScanner: CodeScanner

    /**
     * Stays null until the presenter delivers a Master, and the check button's click does nothing
     * while it is null.
     */
    var selectedMaster: Master? = null

    override val layoutResId: Int
        get() = R.layout.activity_barcode_scan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.view = this

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        val scannerView = findViewById<CodeScannerView>(R.id.barcode_scanner_view)
        val codeScanner = CodeScanner(this, scannerView)
        this.codeScanner = codeScanner

        codeScanner.apply {
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.G
            autoFocusMode = AutoFocusMode.SAFE
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            // Both callbacks go through runOnUiThread so the view updates, the presenter call and
            // the Toast happen on the main thread.
            setDecodeCallback { result ->
                runOnUiThread {
                    barcode_scanner_result?.text = result.text
                    // The presenter is told of each decoded text, and a match comes back through
                    // onMasterLoaded.
                    presenter.onBarcodeScanned(result.text)
                }
            }
            setErrorCallback { error ->
                runOnUiThread {
                    Toast.makeText(applicationContext, "Camera initialization error: ${error.message}", Toast.LENGTH_LONG).show()
                }
            }
        }

        barcode_scanner_check.setOnClickListener {
            // A null formName is logged as an empty product name, and productId is sent as text.
            selectedMaster?.let { master ->
                val parameters = AnalyticsConstants.ProductSelectEvent(
                        productId = master.productId.toString(),
                        productName = master.formName ?: "")
                AnalyticsTracker.trackEvent(parameters)

                // putExtra takes the Master only as a Parcelable or Serializable, and
                // ProductRegisterActivity reads it under "EXTRA_ITEM".
                val intent = Intent(applicationContext, ProductRegisterActivity::class.java).putExtra("EXTRA_ITEM", master)
                startActivityForResult(intent, REQUEST_CODE)
            }
        }

        startScanWithPermission()
    }

    /**
     * Called by the presenter; from here on a tap on the check button opens the register screen
     * for this Master.
     */
    override fun onMasterLoaded(master: Master) {
        selectedMaster = master
        barcode_scanner_check?.isEnabled = true
    }

    /**
     * On denial the screen finishes. On an error from the request, a centered Toast is shown and
     * the screen finishes too.
     */
    fun startScanWithPermission() {
        TedRx2Permission.with(applicationContext)
                .setPermissions(Manifest.permission.CAMERA)
                .request()
                .subscribe({ tedPermissionResult ->
                    if (tedPermissionResult.isGranted) {
                        codeScanner.l()
                    } else {
                        finish()
                    }

                }) { _ ->
                    // Show a centered toast with the error message, then close the screen
                    val text: CharSequence? = try {
                        // If the resource lookup throws, the exception's message is shown instead,
                        // and it may be null.
                        applicationContext.resources.getText(2131820700)
                    } catch (e: Exception) {
                        e.message
                    }
                    Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT)?.apply {
                        setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                        show()
                    }
                    finish()
                }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Any request code is handled the same way, so only the result code decides whether this
     * screen closes or resets for another scan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(resultCode)
                finish()
            }
            else -> {
                barcode_scanner_check?.isEnabled = false
                barcode_scanner_result?.text = ""
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen, and the item is still passed on to super.
            android.R.id.home -> finish()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        codeScanner.b()
        super.onPause()
        // Lifecycle data collection pauses here and resumes in onResume with an empty context
        // table.
        Config.pauseCollectingLifecycleData()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back after onStop runs the permission request again, so revoking the permission
        // while away closes the screen.
        startScanWithPermission()
    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this, Hashtable())
        AnalyticsTracker.trackScreen(AnalyticsConstants.Screen.BARCODE_SCAN)
    }

    override fun showPermissionFailedDialog() {
        MaterialDialog(this).show {
            message(R.string.message_permission_camera_failed)
            positiveButton(R.string.ok) {
                // Pressing OK makes the same scanner call as the granted branch of
                // startScanWithPermission.
                codeScanner.l()
            }
        }
    }

    companion object {
        /**
         * Used only for the ProductRegisterActivity launch; onActivityResult does not compare it.
         */
        private const val REQUEST_CODE = 0
    }
}
