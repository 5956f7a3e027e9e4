/*
 * Singleton entry point for finding and connecting to pens over Bluetooth LE. Scan results reach
 * onDeviceFound, which keeps only names that start with a known model prefix, stores them by
 * displayAddress and announces each address to the controller once per scan. connect then looks up
 * the key and hands the stored DeviceInfo to the controller. API 21 and later use
 * BluetoothLeScanner with the stored settings and an empty filter list; older versions use the
 * adapter's startLeScan. Listener registration, paper sizes and lifecycle calls are forwarded to
 * PenController or PenUtils.
 */
package com.galvero.pen;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.galvero.pen.event.ConnectionListener;
import com.galvero.pen.event.DotListener;
import com.galvero.pen.event.EventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PenScanner implements PenScanApi {
    /**
     * Holds the latest DeviceInfo per displayAddress; entries are never removed, so connect can
     * use a device seen in an earlier scan.
     */
    HashMap<String, DeviceInfo> devicesByName;
    BluetoothAdapter.LeScanCallback leScanCallback;
    Handler mainHandler;
    protected HashMap<String, PenModel> penModels;
    PenConnector penController;
    /**
     * Keys already announced in the current scan; startScan clears it.
     */
    ArrayList<String> foundAddresses;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bleScanner;
    private ScanCallback scanCallback;
    private ScanSettings scanSettings;
    private List<ScanFilter> scanFilters;
    private static PenScanner instance;

    private PenScanner() {
        leScanCallback = new DeviceScanCallback(this);
        penController = null;
        mainHandler = new Handler(Looper.getMainLooper());

        // Set default value
        List<PaperSize> sizes = new ArrayList<PaperSize>();

        PaperSize size = new PaperSize();
        size.width = 3496;
        size.height = 4961;
        size.pageFrom = 1;
        size.pageTo = 300;
        size.bookNum = 1;
        PaperSize size2 = new PaperSize();
        size2.width = 4960;
        size2.height = 7040;
        size2.pageFrom = 301;
        size2.pageTo = 600;
        size2.bookNum = 2;
        PaperSize size3 = new PaperSize();
        size3.width = 2480;
        size3.height = 3496;
        size3.pageFrom = 601;
        size3.pageTo = 900;
        size3.bookNum = 3;
        PaperSize size4 = new PaperSize();
        size4.width = 7016;
        size4.height = 9921;
        size4.pageFrom = 901;
        size4.pageTo = 1200;
        size4.bookNum = 4;
        PaperSize size5 = new PaperSize();
        size5.width = 3496;
        size5.height = 4961;
        size5.pageFrom = 1201;
        size5.pageTo = 1000000;
        size5.bookNum = 5;


        // The list runs from book 5 down to book 1, and the page ranges meet without gaps: page
        // 450, for example, falls in 301 to 600, which is book 2.
        sizes.add(size5);
        sizes.add(size4);
        sizes.add(size3);
        sizes.add(size2);
        sizes.add(size);

        penController = PenController.getInstance();
        penController.setScanner(this);

        // Passes the defaults through PenUtils.savePaperSizes, which stores them and pushes them
        // as JSON.
        setPaperSizes(sizes);

        devicesByName = new HashMap();
        penModels = PenUtils.buildPenModels();
        foundAddresses = new ArrayList();

        // On API 21 and later the adapter is fetched now; older versions fetch it lazily in
        // startScan from BluetoothManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallback = new ScanResultCallback(this);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                bluetoothAdapter.getBondedDevices();
            }

            scanSettings = (new ScanSettings.Builder()).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            // An empty filter list lets the scanner report every device; model filtering happens
            // in onDeviceFound.
            scanFilters = new ArrayList<ScanFilter>();
        }
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized PenScanner getInstance() {
        if (instance == null) {
            instance = new PenScanner();
        }

        return instance;
    }

    int checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void stopScan() {
        if (bluetoothAdapter == null) {
            return;
        }

        // Stops the LE scanner when one exists; otherwise, including on API 21 and later before
        // any startScan, the legacy stopLeScan is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bleScanner != null) {
                bleScanner.stopScan(scanCallback);
                return;
            }
        }

        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    void onDeviceFound(BluetoothDevice device) {
        // An unnamed device cannot be matched against a prefix, so it is skipped.
        if (device.getName() == null) {
            return;
        }

        String modelName = null;
        // If several prefixes matched, the one iterated last would win; none of the three prefixes
        // is a prefix of another, so at most one matches.
        for (String model : penModels.keySet()) {
            if (device.getName().startsWith(model)) {
                modelName = model;
            }
        }

        if (modelName == null) {
            return;
        }

        DeviceInfo penDevice = new DeviceInfo(device.getAddress(), device.getName(), modelName);
        String key = penDevice.displayAddress;
        // The map is refreshed on every sighting, but the controller hears of a key only once per
        // scan and never of an empty key.
        devicesByName.put(key, penDevice);
        if ("".equals(key) == false && foundAddresses.contains(key) == false) {
            foundAddresses.add(key);
            penController.announceDevice(penDevice);
        }
    }

    public void addListener(ConnectionListener listener) {
        PenController.getInstance().addListener(listener);
    }

    public void addListener(DotListener listener) {
        PenController.getInstance().addListener(listener);
    }

    public void addListener(EventListener listener) {
        PenController.getInstance().addListener(listener);
    }

    public void setPaperSizes(List<PaperSize> pPaperSizeList) {
        PenUtils.savePaperSizes(pPaperSizeList);
    }

    public boolean connect(String key) {
        if (devicesByName.containsKey(key) == false) {
            return false;
        }

        // On API 21 and later, the scan is stopped and the controller's connect result is returned
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bleScanner != null) {
                bleScanner.stopScan(scanCallback);
            }
            return penController.connect(devicesByName.get(key));
        } else {
            // Older versions stop the legacy scan and connect 1500 ms later through
            // ConnectByNameTask, so true only means the attempt was scheduled.
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
            mainHandler.postDelayed(new ConnectByNameTask(this, key), 1500);

            return true;
        }
    }

    /**
     * Returns 0 when scanning started, 3 for a null context, 4 when fine location permission is
     * denied (checked on API 21 and later only), and 2 when Bluetooth is missing or off.
     */
    public int startScan(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (context == null) {
                return 3;
            }
            if (checkLocationPermission(context) == PackageManager.PERMISSION_DENIED) {
                return 4;
            }
            // The scanner is fetched anew on each call, so stopScan and connect stop whichever
            // scanner the latest startScan used.
            bleScanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
            if (bleScanner == null || bluetoothAdapter.isEnabled() == false) {
                // Bluetooth turned off
                return 2;
            }

            // Clearing foundAddresses lets every pen be announced again in this scan.
            foundAddresses.clear();
            bleScanner.startScan(scanFilters, scanSettings, scanCallback);
        } else {
            if (context == null) {
                return 3;
            }
            if (bluetoothAdapter == null) {
                final BluetoothManager bluetoothManager = (BluetoothManager)
                        context.getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            }

            if (bluetoothAdapter == null || bluetoothAdapter.isEnabled() == false) {
                // Bluetooth turned off
                return 2;
            }

            foundAddresses.clear();
            bluetoothAdapter.startLeScan(leScanCallback);
        }

        return 0;
    }

    @Override
    public void close() {
        penController.disconnect();
    }

    /**
     * Must run before connecting, because PenUtils.setUserDirectory does nothing while
     * baseDirectory is unset.
     */
    public void init(Context context) {
        PenUtils.initBaseDirectory(context);
        PenController.getInstance().init(context);
    }

    public void startSync() {
        PenController.getInstance().pumpQueue();
    }

    public void resume() {
        penController.resume();
    }

    public void pause() {
        penController.pause();
    }
}
