package com.galvero.pen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Callback invoked during BLE scan; forwards device info to {@link PenScanner}.
 */
class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {

	final PenScanner target;

	DeviceScanCallback(PenScanner scanner) {
		this.target = scanner;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] recordBytes) {
		// Null devices are dropped so onDeviceFound never gets one; signal strength and
		// advertisement bytes are not used.
		if (device == null) {
			return;
		}
		target.onDeviceFound(device);
	}
}
