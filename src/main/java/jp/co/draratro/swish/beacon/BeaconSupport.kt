/*
 * Connects the AIBeacon SDK to the app: the manager is built with auto service registration and
 * push options enabled, and its listener turns SDK events into app actions. Entering a region
 * records the unit ID and broadcasts it, and leaving a region sends the contact data as a Treasure
 * Data event. An incoming notification is stored as a Notice, shown to the user, and extends the
 * BeaconServiceHelper stop timer.
 */
package jp.co.draratro.swish.beacon

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.treasuredata.android.TDCallback
import com.treasuredata.android.TreasureData
import io.keen.client.java.KeenProject
import java.util.concurrent.Callable
import jp.co.bradavio.AIBeaconSDK.AIBeaconListener
import jp.co.bradavio.AIBeaconSDK.AIBeaconManager
import jp.co.bradavio.AIBeaconSDK.AIContactInfo
import jp.co.draratro.swish.NotificationReceiver
import jp.co.draratro.swish.R
import jp.co.draratro.swish.database.BeaconDao
import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.model.Notice
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.util.NotificationUtil
import jp.co.draratro.swish.util.SharedPreferenceProvider

class BeaconSupport(
    private val context: Context,
    beaconDao: BeaconDao,
    private val noticeDao: NoticeDao,
    private val rx: RxService,
    private val mBeaconServiceHelper: BeaconServiceHelper
) {

    private val TAG = "BeaconSupport"
    /**
     * Last unit ID reported on region entry; it is not cleared on exit, so it keeps the most
     * recently entered beacon.
     */
    var didRangeBeaconID: String? = null
    private val aiBeaconManager: AIBeaconManager =
        AIBeaconManager.init(
            context,
            AIBEACON_API_ID,
            AIBEACON_AUTHORIZATION_KEY,
            object : HashMap<String, Any>() {
                init {
                    put("kAIBeaconManagerInitOptionKeyAutoServiceRegistrationEnabled", true)
                    put("kAIBeaconManagerInitOptionKeyPushNotificationEnabled", true)
                }
            }
        )

    private val mAIBeaconListener = object : AIBeaconListener {
        override fun didRangeAiBeacons() {
        }

        // A null contact is ignored; otherwise the unit ID is stored and sent as an extra under
        // BEACON_STATUS_CHANGE in a broadcast with action BEACON_ACTION_SUPPORT.
        override fun didEnterRegionOfAiBeacon(aiContactInfo: AIContactInfo?) {
            if (aiContactInfo != null) {
                didRangeBeaconID = aiContactInfo.unitId
                val intent = Intent(BEACON_ACTION_SUPPORT)
                intent.putExtra(BEACON_STATUS_CHANGE, aiContactInfo.unitId)
                context.sendBroadcast(intent)

                Log.d(TAG, "enterRegion: unitId = $didRangeBeaconID")
            }
        }

        override fun didExitRegionOfAiBeacon(aiContactInfo: AIContactInfo?) {
            val unitId = aiContactInfo?.unitId ?: ""
            Log.d(TAG, "exitRegion: unitId = $unitId")
            // Tracking runs even when the contact is null, in which case every beacon field in the
            // event is null.
            doTreasureDataTracking(aiContactInfo)
        }

        override fun willShowNotificationMessage(notificationData: KeenProject) {
            Log.d(TAG, "willReceiveNotification: notificationData = $notificationData")
            // String templates turn a null key into the text "null", so the Notice never holds
            // null for these three fields.
            val notice = Notice(
                0L,
                null,
                System.currentTimeMillis(),
                "${notificationData.projectId}",
                "${notificationData.readKey}",
                "${notificationData.writeKey}"
            )
            // The insert, the notification and the timer extension run as one Callable so that the
            // notice ID from the insert is available for the tap intent; a failure at any step is
            // only logged by the error handler.
            rx.with(Callable<Unit> {
                val noticeId = noticeDao.insert(notice)

                val id = notificationData.projectId ?: ""
                // Request code 1001 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
                // notification replaces the extras of the previous tap intent.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    1001,
                    NotificationReceiver.getNotificationIntent(context, noticeId, true,
                        "${notificationData.writeKey}", false),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                NotificationUtil.showNotification(
                    context,
                    "jp.co.draratro.mysonyapp.BEACON",
                    1001,
                    0,
                    id,
                    pendingIntent,
                    context.getString(R.string.app_name),
                    null,
                    null
                )
                // Each shown notification pushes back the service stop deadline.
                mBeaconServiceHelper.updateStartTime()
            }).subscribe(
                {
                },
                { throwable -> Log.e(TAG, "Notice insert fail : ${throwable.message}") })
        }

        override fun shouldContactNotificationInquiry() {

        }

        override fun registerServiceSucceeded() {
        }

        override fun registerServiceFailed(errCode: String?) {
            Log.d(TAG, "Registration to service failed: $errCode")
        }
    }

    init {
        // This runs after both properties above are initialized, because Kotlin runs initializers
        // and init blocks in declaration order; moving this block higher would use them before
        // they are set.
        aiBeaconManager.listener = mAIBeaconListener
    }

    private fun doTreasureDataTracking(aiContactInfo: AIContactInfo?) {
        val td = TreasureData.sharedInstance()
        td.setDefaultDatabase()
        val beaconLogs = HashMap<String, Any?>().apply {
            put("entered_time", aiContactInfo?.enteredTime)
            put("exited_time", aiContactInfo?.exitedTime)
            put("last_proximity", aiContactInfo?.lastProximity)
            put("proximity", aiContactInfo?.proximity)
            put("rssi", aiContactInfo?.rssi)
            put("stayed_time", aiContactInfo?.stayedTime)
            put("unit_id", aiContactInfo?.unitId)
            put("device_id", SharedPreferenceProvider(context).get("", DEVICE_ID_KEY) as String)
        }

        // The upload is started only after the event is queued successfully; on error the failure
        // is logged and the event is not retried here.
        td.addEventWithCallback("msa_aibeacon_logs", beaconLogs, object : TDCallback {
            override fun onSuccess() {
                td.uploadEvents()
            }

            override fun onError(errorCode: String, e: Exception?) {
                Log.d(
                    TAG,
                    "==== doTreasureDataTracking:uploadEvents onError ====/n $errorCode"
                )
            }
        })
    }

    companion object {
        private const val AIBEACON_API_ID = "YOUR_AIBEACON_API_ID"
        private const val AIBEACON_AUTHORIZATION_KEY = "YOUR_AIBEACON_AUTHORIZATION_KEY"
        private const val BEACON_ACTION_SUPPORT = "jp.co.draratro.swish.beacon.support"
        private const val BEACON_STATUS_CHANGE = "jp.co.draratro.swish.beacon.status.change"
        private const val DEVICE_ID_KEY = "KEY_DEVICE_ID"
    }
}
