package jp.co.draratro.swish.beacon

import android.content.Context
import jp.co.bradavio.AIBeaconSDK.AIBeaconManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Beacon ranging for the store check-in. BaseApp.startBeacon starts it with a BeaconSupport as its
 * body; stopService (BaseApp.stopBeacon, or BeaconServiceHelper's timer) stops the detection.
 */
object BeaconService : KoinComponent {

    private var beaconSupport: BeaconSupport? = null

    fun startService(context: Context) {
        if (beaconSupport == null) {
            beaconSupport = BeaconSupport(context, get(), get(), get(), BeaconServiceHelper())
        }
        AIBeaconManager.sharedInstance().startAiBeaconMonitoring()
    }

    fun stopService() {
        AIBeaconManager.sharedInstance().stopAiBeaconDetection()
    }
}
