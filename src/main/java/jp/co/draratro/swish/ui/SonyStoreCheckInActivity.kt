/*
 * Runs a store check-in screen driven by beacon scanning. onCreate shows the deactivated status
 * and asks for the scan permission where needed, and onResume registers the receiver and starts
 * scanning. A beacon broadcast whose id matches a configured beacon unit becomes
 * currentAccessBeacon and switches the screen to the activated status. The check-in button hands
 * that beacon to the presenter, and when showStatus receives the success key the coupon button can
 * appear. The coupon button opens the coupon list, and an OK result restarts this screen, while
 * onPause stops scanning and unregisters the receiver.
 */
package jp.co.draratro.swish.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar

import com.google.gson.Gson

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.beacon.Beacon
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.CheckIn
import jp.co.draratro.swish.model.CheckInStatus
import jp.co.draratro.swish.ui.contract.SonyStoreCheckInContract
import jp.co.draratro.swish.ui.presenter.SonyStoreCheckInPresenter

import org.koin.android.ext.android.inject

class SonyStoreCheckInActivity : BaseActivity<androidx.databinding.ViewDataBinding>(false), SonyStoreCheckInContract.View {

    /**
     * Injected lazily through Koin; onCreate sets its view before anything calls through it.
     */
    private val presenter: SonyStoreCheckInPresenter by inject()
    /**
     * Set to true only by the success status and never cleared in this class, so after a check-in,
     * beacon broadcasts no longer change the store or status.
     */
    private var isChecking: Boolean = false
    /**
     * Stays null until a broadcast matches a beacon unit; while null, both check-in buttons do
     * nothing.
     */
    private var currentAccessBeacon: Beacon? = null
    /**
     * Empty when the extra is absent; a non-empty value shows the coupon button after success even
     * when the beacon has no coupons.
     */
    private var checkInIssueNo: String = ""
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The new instance gets no extras, so it starts with an empty issuer number,
                // isChecking false and no beacon, back in the deactivated state.
                val intent = Intent(this, SonyStoreCheckInActivity::class.java)
                this.startActivity(intent)
                this.finish()
            }
        }
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when (isGranted) {
                true -> {
                    // Scanning starts as soon as the permission is granted, without waiting for
                    // the next onResume.
                    BaseApp.getInstance().startBeacon(this)
                }
                false -> {
                    this.showSingleButtonCommonDialog(
                        supportFragmentManager,
                        this,
                        getString(R.string.msg_bluetooth_permission_error),
                        R.string.dialog_header_cancel
                    ) {
                        // Denial only closes the dialog, and scanning stays off.
                        it?.dismiss()
                    }
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.sony_store_check_in_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("EXTRA_CHECK_IN_ISSUER_NO")) {
            // A null extra also falls back to an empty string.
            checkInIssueNo = intent.getStringExtra("EXTRA_CHECK_IN_ISSUER_NO") ?: ""
        }
        // Must come before the showStatus call below, which goes through presenter.view.
        presenter.view = this
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        BaseApp.getInstance().preference.apply {
            // The screen opens deactivated, with the check-in button shown but disabled until a
            // beacon matches.
            presenter.view.showStatus(
                ConfigHelper.getCheckInStatus(this, "KEY_CONFIG_CHECK_IN_DEACTIVATE"),
                "KEY_CONFIG_CHECK_IN_DEACTIVATE"
            )
        }
        val checkInBtn = findViewById<Button>(R.id.check_in)
        checkInBtn.setOnClickListener(clickListener)
        val checkInCouponBtn = findViewById<Button>(R.id.coupon_check_in)
        checkInCouponBtn.setOnClickListener(clickListener)
        val history = findViewById<TextView>(R.id.check_in_history)
        history.setOnClickListener(clickListener)

        // BLUETOOTH_SCAN is a runtime permission only from API 31; without it, it is asked for here.
        // Scanning itself starts in onResume, which follows, whenever it is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
        ) {
            try {
                requestPermissionsLauncher.launch(Manifest.permission.BLUETOOTH_SCAN)
            } catch (_: Exception) {
                // a failed permission request is ignored
            }
        }
    }

    /**
     * Home finishes the screen, and the item still goes on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra reads as ERROR, which matches neither branch, so nothing
                    // happens.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (state) {
                        BluetoothAdapter.STATE_OFF -> {
                            BaseApp.getInstance().stopBeacon()
                        }
                        BluetoothAdapter.STATE_ON -> {
                            BaseApp.getInstance().startBeacon(this@SonyStoreCheckInActivity)
                        }
                    }
                }
                "jp.co.draratro.swish.beacon.support" -> {
                    // Beacon updates are ignored once a check-in has succeeded.
                    if (!isChecking) {
                        val beaconStr = intent.getStringExtra("jp.co.draratro.swish.beacon.status.change")
                        if (beaconStr != null) {
                            // configured beacon units, falling back to the built-in defaults
                            val beaconList = ConfigHelper.getBeaconUnits(BaseApp.getInstance().preference)
                            // A null configured list falls back to the default check-in's units; a
                            // null result skips matching entirely.
                            val beaconUnits: List<Beacon>? = beaconList ?: CheckIn.empty().beacon_units
                            // The loop does not stop at the first match, so if several units share
                            // the id, the last one sets the store and beacon.
                            beaconUnits?.forEach {
                                if (beaconStr == it.unique_id) {
                                    val storeTextview = findViewById<TextView>(R.id.check_in_store_name)
                                    storeTextview.text = it.storeName
                                    currentAccessBeacon = it
                                    BaseApp.getInstance().preference.run {
                                        // Each matching broadcast applies the activated status
                                        // again, enabling the check-in button.
                                        presenter.view.showStatus(
                                            ConfigHelper.getCheckInStatus(
                                                this,
                                                "KEY_CONFIG_CHECK_IN_ACTIVATE"
                                            ), "KEY_CONFIG_CHECK_IN_ACTIVATE"
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction("jp.co.draratro.swish.beacon.support")

        // Not exported, so other apps cannot send to it, while system broadcasts such as the
        // Bluetooth state change still arrive.
        ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Scanning stopped in onPause starts again here when the permission allows it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        ) {
            BaseApp.getInstance().startBeacon(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops on every pause and onResume restarts it. This class also starts it after a
        // permission grant, or when Bluetooth turns on.
        BaseApp.getInstance().stopBeacon()
        // Pairs with the registration in onResume; every pause follows a resume, so the receiver
        // is registered here.
        unregisterReceiver(mReceiver)
    }

    override fun progressUpdate(showIndicator: Boolean) {
        // The two branches cover both values: true shows the bar, and false hides it and also ends
        // any refresh in progress.
        when {
            showIndicator -> {
                this.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.show()
            }
            !showIndicator -> {
                this.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.hide()
                // The safe calls skip a view that is missing from the layout.
                this.findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.finishRefresh()
            }
        }
    }

    override fun showError(stringID: Int, requestCode: String) {
        showErrorDialog(supportFragmentManager, this, stringID, requestCode)
    }

    /**
     * A null status leaves all texts as they were, but the visibility and enabled changes for the
     * request code still apply.
     */
    override fun showStatus(status: CheckInStatus?, requestCode: String) {
        status?.run {
            findViewById<TextView>(R.id.check_in_status).text = this.title
            findViewById<TextView>(R.id.check_in_description).text = this.description
            findViewById<Button>(R.id.check_in).text = this.button_text
            findViewById<Button>(R.id.coupon_check_in).text = this.button_text
            // A null coupon description keeps whatever text the view already had.
            this.coupon_description?.let {
                findViewById<TextView>(R.id.check_in_coupon_description).text = it
            }
        }
        when (requestCode) {
            "KEY_CONFIG_CHECK_IN_ACTIVATE" -> {
                findViewById<Button>(R.id.check_in).apply {
                    visibility = View.VISIBLE
                    this@SonyStoreCheckInActivity.findViewById<Button>(R.id.coupon_check_in).visibility = View.GONE
                    this@SonyStoreCheckInActivity.findViewById<TextView>(R.id.check_in_coupon_description).visibility = View.GONE
                    isEnabled = true
                }
                findViewById<ToggleButton>(R.id.check_in_icon).isChecked = false
            }
            "KEY_CONFIG_CHECK_IN_DEACTIVATE" -> {
                findViewById<Button>(R.id.check_in).apply {
                    visibility = View.VISIBLE
                    this@SonyStoreCheckInActivity.findViewById<Button>(R.id.coupon_check_in).visibility = View.GONE
                    this@SonyStoreCheckInActivity.findViewById<TextView>(R.id.check_in_coupon_description).visibility = View.GONE
                    isEnabled = false
                }
                findViewById<ToggleButton>(R.id.check_in_icon).isChecked = false
            }
            "KEY_CONFIG_CHECK_IN_SUCCESS" -> {
                isChecking = true
                findViewById<Button>(R.id.check_in).apply {
                    visibility = View.GONE
                }
                // Example: a beacon with no issuable coupons and an issuer number "X" still shows
                // the coupon button; with neither, both buttons stay hidden.
                if (currentAccessBeacon?.issuableCoupons?.isNotEmpty() == true || checkInIssueNo.isNotEmpty()) {
                    findViewById<Button>(R.id.coupon_check_in).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.check_in_coupon_description).apply {
                        visibility = View.VISIBLE
                    }
                }
                findViewById<Button>(R.id.check_in).apply {
                    isEnabled = true
                }
                findViewById<ToggleButton>(R.id.check_in_icon).isChecked = true
            }
            else -> Unit
        }

    }


    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.check_in -> {
                this.currentAccessBeacon?.run {
                    // Passes the matched beacon's unique id and store name to the presenter.
                    presenter.checkIn(this.unique_id, this.storeName)
                }
            }
            R.id.coupon_check_in -> {
                this.currentAccessBeacon?.run {
                    // Copies the list, so adding the issuer number leaves the beacon's own coupon
                    // list unchanged.
                    val issuableCoupons = this.issuableCoupons.toMutableList()
                    if (checkInIssueNo.isNotBlank()) {
                        issuableCoupons.add(checkInIssueNo)
                    }
                    val couponListIntent = Intent(this@SonyStoreCheckInActivity, StoreCouponsListActivity::class.java)
                    // Example: coupons "A" and "B" with issuer number "X" are sent as the JSON
                    // array ["A","B","X"].
                    couponListIntent.putExtra("EXTRA_COUPONS_ID", Gson().toJson(issuableCoupons))
                    // Launched through activityLauncher so that an OK result restarts this screen.
                    activityLauncher.launch(couponListIntent)
                }
            }
            R.id.check_in_history -> {
                // Opens the history screen with a plain start and no result handling.
                val intent = Intent(this, CheckInHistoryActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
