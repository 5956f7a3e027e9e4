/*
 * Helpers shared by the screen tests. notebook and page save data through
 * UserSession.createNotebook and PageData.insert, the same paths the app uses. penInReach,
 * standInPen, advertise and connect put a StandInPen behind Robolectric's Bluetooth shadows: GATT
 * connections to its address are intercepted, scans are answered by calling each registered
 * ScanCallback, and connect waits until the PenManager reports CONNECTED. waitFor is the polling
 * loop the tests use for work that finishes off the main thread.
 */
package com.valtator.yihui.activity;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.galvero.device.StandInPen;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.RecognitionCallback;
import com.valtator.yihui.callback.DataCallback;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.PageData;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notebooks and pages saved the way the app saves them, and the stand-in pen in reach, for the
 * screen tests.
 */
public class ScreenData {

    /** A notebook made through UserSession.createNotebook, in the given sync state. */
    static DeviceInfo notebook(String name, String syncState) {
        // A one-element array lets the anonymous callback hand the notebook back out.
        DeviceInfo[] made = new DeviceInfo[1];
        UserSession.createNotebook(1, syncState, UserSession.getUserId(), name, new DataCallback() {
            @Override
            public void setData(DeviceInfo deviceInfo) {
                made[0] = deviceInfo;
            }

            @Override
            public void reset() {
            }
        });
        // Returns whatever setData received before createNotebook returned; if the callback did
        // not run by then, this is null.
        return made[0];
    }

    /**
     * Saves a page whose pageId is its index as text, e.g. index 4 gives pageId "4", owned by the
     * current user.
     */
    static PageData page(String notebookId, int index, String title) {
        PageData page = new PageData();
        page.noteBookId = notebookId;
        page.pageId = String.valueOf(index);
        page.pageIndex = index;
        page.pageTitle = title;
        page.userUid = UserSession.getUserId();
        page.insert();
        return page;
    }

    /** The stand-in pen in reach, after the pen singletons, and the extra ones named, are dropped. */
    public static StandInPen penInReach(String... extraSingletons) throws Exception {
        List<String> singletons = new ArrayList<>(Arrays.asList("com.valtator.yihui.afsdk.PenManager", "com.galvero.pen.PenScanner",
                "com.galvero.pen.PenController"));
        singletons.addAll(Arrays.asList(extraSingletons));
        // Each named class must declare a static field called instance, or getDeclaredField
        // throws; the field is set to null so the singleton is dropped.
        for (String singleton : singletons) {
            Field field = Class.forName(singleton).getDeclaredField("instance");
            field.setAccessible(true);
            Object dropped = field.get(null);
            if (dropped != null && singleton.endsWith(".PenController")) {
                // Late events of the dropped connection reach no pen manager, which would
                // otherwise answer a disconnect by taking the dot listener off the new one.
                ReflectionHelpers.setField(dropped, "commandListener", null);
            }
            field.set(null, null);
        }
        return standInPen();
    }

    /** The stand-in pen, in reach of the Bluetooth adapter, which is on. */
    public static StandInPen standInPen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is switched on so that scanning and connecting can proceed.
        shadowOf(adapter).setEnabled(true);
        // connect later builds the pen's connect address from this MAC.
        StandInPen pen = new StandInPen("60WS-PEN01", "AA:BB:CC:DD:EE:01");
        BluetoothDevice device = adapter.getRemoteDevice(pen.address);
        shadowOf(device).setName(pen.name);
        // When the app opens GATT to this device, the pen's service is added for discovery, and
        // the app's callback is swapped for the one pen.attach returns, so GATT traffic passes
        // through the pen.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
            shadowGatt.addDiscoverableService(pen.getService());
            shadowGatt.setGattCallback(pen.attach(gatt, shadowGatt.getGattCallback()));
        });
        return pen;
    }

    /** The pen advertises to every scan running. */
    public static void advertise(StandInPen pen) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            // Each callback gets a result for the pen with no scan record, an RSSI of -40 and a
            // timestamp of 0.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(adapter.getRemoteDevice(pen.address), null, -40, 0));
        }
    }

    /** Every permission the main screen asks for, with Bluetooth's, granted, and location on. */
    public static void grantMainScreenPermissions(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // The GPS provider is enabled so location reads as on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The pen manager finds the pen and connects it. */
    public static void connect(PenManager manager, StandInPen pen) throws InterruptedException {
        List<String> found = new CopyOnWriteArrayList<>();
        // Every name the manager reports during the scan is collected here.
        manager.setConnectListener((RecognitionCallback) (name, mac) -> found.add(name));
        manager.scanForPens();
        // advertise reaches only callbacks that are already registered, so the scan must be
        // started first.
        advertise(pen);
        waitFor(() -> !found.isEmpty());
        // The connect address is "60WS-" followed by the MAC, e.g. 60WS-AA:BB:CC:DD:EE:01.
        manager.connect(pen.name, "60WS-" + pen.address);
        waitFor(() -> manager.getConnStatus() == PEN_CONN_STATUS.CONNECTED);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Uses a ten-second limit.
        waitFor(condition, 10000);
    }

    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // Runs queued main-thread tasks on each turn, so callbacks posted there can make the
            // condition true.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is tested before the deadline, so one that is already true passes at
            // once, and one still false after the limit fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeps 5 ms between checks so that background threads can make progress.
            Thread.sleep(5);
        }
    }
}
