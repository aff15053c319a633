package jp.co.draratro.swish.treasuredata

import android.content.Context
import android.util.Log
import com.treasuredata.android.TDCallback
import com.treasuredata.android.TreasureData
import jp.co.draratro.swish.util.SharedPreferenceProvider

/**
 * BaseActivity sets up Treasure Data once per process; this helper keeps that state and sends the
 * app's lifecycle event (the stored device id) to the table BaseActivity made the default.
 */
class TreasureDataHelper(val context: Context) {

    /** True once Treasure Data is set up and the first event went out. */
    var mTreasureDataConfigured = false

    private val eventData = HashMap<String, Any?>()

    fun updateTreasureDataEventData() {
        eventData["device_id"] = SharedPreferenceProvider(context).get("", "KEY_DEVICE_ID")
    }

    fun doTreasureDataTracking() {
        val td = TreasureData.sharedInstance()
        td.addEventWithCallback(TABLE, eventData, object : TDCallback {
            override fun onSuccess() {
                td.uploadEvents()
            }

            override fun onError(errorCode: String, e: Exception?) {
                Log.d(TAG, "lifecycle event not added: $errorCode")
            }
        })
        mTreasureDataConfigured = true
    }

    companion object {
        private const val TAG = "TreasureDataHelper"
        private const val TABLE = "msa_lifecycle_events"
    }
}
