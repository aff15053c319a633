package jp.co.bradavio.AIBeaconSDK;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by AIBeaconApplication for BluetoothAdapter.ACTION_STATE_CHANGED. Detection stops
 * when Bluetooth goes off and, if monitoring had been started, is prepared again when it comes
 * back on (prepareUseAiBeacon fetches a new BluetoothLeScanner and restarts the scan cycle).
 */
public class AIBeaconReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        AIBeaconManager manager = AIBeaconManager.sharedInstance();
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
            manager.stopCycleAiBeaconDetection();
        } else if (state == BluetoothAdapter.STATE_ON && manager.isAiBeaconMonitoringStarted) {
            manager.prepareUseAiBeacon();
        }
    }
}
