// Stand-in for the pen, a Bluetooth LE device that can't be had here. It offers the pen's GATT
// service (the V2 UUIDs of com.galvero.pen.PenConstants: notify 69400002, write 69400003), answers
// the SDK's requests and notifies pen data, in the plain text format of the decoder stand-in
// (stubs/native/afble.c). It keeps the dots written away from the phone in its memory, one memory
// unit a dot. Its GATT callbacks reach the app one after the other on the pen's own thread, as the
// Bluetooth stack delivers them. Whoever plays the stack (Robolectric's Bluetooth shadows in the
// tests) advertises it under its name, lets its service be discovered and installs the callback
// that attach() returns.
package com.galvero.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInPen {

    public static final UUID SERVICE = UUID.fromString("69400001-B5A3-F393-E0A9-E50E24DCCA99");
    private static final UUID NOTIFY = UUID.fromString("69400002-B5A3-F393-E0A9-E50E24DCCA99");
    private static final UUID WRITE = UUID.fromString("69400003-B5A3-F393-E0A9-E50E24DCCA99");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    // Request codes of the SDK's askBle: 4 firmware, 5 status, 7 flash info, 8 memory offset.
    private static final String FIRMWARE = "Q4", STATUS = "Q5", FLASH_INFO = "Q7", OFFSET = "Q8";
    private static final int DOTS_PER_RECORD = 4;

    public final String name;
    public final String address;
    public String firmware = "V1.0";
    private final List<int[]> memory = new CopyOnWriteArrayList<>();
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private final Handler handler;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public StandInPen(String name, String address) {
        this.name = name;
        this.address = address;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        HandlerThread thread = new HandlerThread("pen " + address);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public BluetoothGattService getService() {
        return service;
    }

    /**
     * Takes the link the phone opened to the pen and accepts it; the returned callback carries the
     * stack's events to the app's callback.
     */
    public BluetoothGattCallback attach(BluetoothGatt gatt, BluetoothGattCallback app) {
        this.gatt = gatt;
        this.app = app;
        handler.post(gatt::connect);
        return link;
    }

    /** A dot written on paper while connected: type 0 down, 1 move, 2 up. */
    public void dot(int type, int page, int x, int y) {
        handler.post(() -> send("1_" + x + "_" + y + "_" + type + "_" + page));
    }

    /** A dot written while away from the phone, kept in the pen's memory. */
    public void store(int type, int page, int x, int y) {
        memory.add(new int[]{type, page, y, x});
    }

    public void battery(int percent) {
        handler.post(() -> send("5_0_" + percent / 10));
    }

    public void announceFirmware() {
        handler.post(this::sendFirmware);
    }

    private void answer(String request) {
        if (request.startsWith("R")) {
            String[] range = request.substring(1).split("_");
            int end = Math.min(memory.size(), Integer.parseInt(range[0]) + Integer.parseInt(range[1]));
            for (int pos = Integer.parseInt(range[0]); pos < end; pos += DOTS_PER_RECORD) {
                int count = Math.min(DOTS_PER_RECORD, end - pos);
                StringBuilder record = new StringBuilder("9_" + pos + "_" + count);
                for (int i = pos; i < pos + count; i++) {
                    for (int v : memory.get(i)) {
                        record.append('_').append(v);
                    }
                }
                send(record.toString());
            }
        } else if (request.equals(STATUS)) {
            send("8_" + word(memory.size()));
            send("6_" + word(memory.size()));
        } else if (request.equals(FLASH_INFO) || request.equals(OFFSET)) {
            send("8_" + word(memory.size()));
        } else if (request.equals(FIRMWARE)) {
            sendFirmware();
        }
    }

    private void sendFirmware() {
        StringBuilder msg = new StringBuilder("4");
        for (char c : firmware.toCharArray()) {
            msg.append('_').append((int) c);
        }
        send(msg.toString());
    }

    private static String word(int v) {
        return (v >>> 24) + "_" + (v >>> 16 & 0xFF) + "_" + (v >>> 8 & 0xFF) + "_" + (v & 0xFF);
    }

    private void send(String msg) {
        notify.setValue(msg.getBytes(StandardCharsets.US_ASCII));
        app.onCharacteristicChanged(gatt, notify);
    }

    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            handler.post(() -> app.onConnectionStateChange(g, status, state));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> app.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> app.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            String request = new String(characteristic.getValue(), StandardCharsets.US_ASCII);
            handler.post(() -> {
                app.onCharacteristicWrite(g, characteristic, status);
                answer(request);
            });
        }
    };
}
