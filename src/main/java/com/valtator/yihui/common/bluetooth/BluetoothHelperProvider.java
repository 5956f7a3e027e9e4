/*
 * Both methods return the same lazily created BluetoothHelper singleton.
 */
package com.valtator.yihui.common.bluetooth;

/**
 * Hands out the app's single BluetoothHelper.
 */
public class BluetoothHelperProvider {

    public static BluetoothHelper getHelper() {
        return BluetoothHelper.getInstance();
    }

    public static BluetoothHelper getInstance() {
        return BluetoothHelper.getInstance();
    }
}
