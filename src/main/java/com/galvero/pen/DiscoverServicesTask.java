package com.galvero.pen;

import android.bluetooth.BluetoothGatt;

/**
 * Starts service discovery on the main thread once the link (and its MTU) is set up.
 */
class DiscoverServicesTask implements Runnable {
	final BluetoothGatt gatt;

	/**
	 * The callback argument is not kept; only the GATT handle is used.
	 */
	DiscoverServicesTask(PenGattCallback callback, BluetoothGatt gatt) {
		this.gatt = gatt;
	}

	@Override
	public void run() {
		gatt.discoverServices();
	}
}
