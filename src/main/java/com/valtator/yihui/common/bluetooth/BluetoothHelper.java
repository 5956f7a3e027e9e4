package com.valtator.yihui.common.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.valtator.yihui.afsdk.PenManager;

/**
 * 蓝牙工具: adapter state, the enable request and connecting the pen by its MAC.
 */
public class BluetoothHelper {

    private static BluetoothHelper instance;

    /**
     * Whether the pen is connected.
     */
    public boolean connected;

    private BluetoothHelper() {
    }

    /**
     * Lazily creates the one instance. It is synchronized so two first callers cannot each create
     * one.
     */
    public static synchronized BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    public boolean isSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * False both when the device has no Bluetooth adapter and when Bluetooth is off.
     */
    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The result comes back to the activity's onActivityResult with the given request code.
     */
    public void requestEnable(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public void connect(String mac) {
        // Connects with the pen name PenManager currently holds and the given MAC.
        PenManager.getInstance().connect(PenManager.getInstance().getPenName(), mac);
    }
}
