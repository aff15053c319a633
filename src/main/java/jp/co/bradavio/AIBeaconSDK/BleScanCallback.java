/*
 * Receives BLE scan results and passes each result's signal strength and raw advertisement bytes
 * to the manager's bleScanResult.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

public final class BleScanCallback extends ScanCallback {
    public final AIBeaconManager manager;

    public BleScanCallback(AIBeaconManager aIBeaconManager) {
        this.manager = aIBeaconManager;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        scanResult.getDevice();
        int rssi = scanResult.getRssi();
        // Starts as an empty array, so the manager gets zero bytes rather than null when a result
        // has no scan record.
        byte[] bArr = new byte[0];
        if (scanResult.getScanRecord() != null) {
            bArr = scanResult.getScanRecord().getBytes();
        }
        this.manager.bleScanResult(rssi, bArr);
    }
}
