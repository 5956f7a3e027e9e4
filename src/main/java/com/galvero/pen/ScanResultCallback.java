/*
 * Passes each single BLE scan result that carries a device to the owning PenScanner's
 * onDeviceFound.
 */
package com.galvero.pen;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

class ScanResultCallback extends ScanCallback {
    final PenScanner owner;

    ScanResultCallback(PenScanner owner) {
        this.owner = owner;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        for (ScanResult result : results) {
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();
        // Results without a device are dropped rather than passed on as null.
        if (device != null) {
            owner.onDeviceFound(device);
        }
    }
}
