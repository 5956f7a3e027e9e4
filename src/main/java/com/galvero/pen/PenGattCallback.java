/*
 * Handles the Android GATT callbacks for one PenController and moves its connection setup forward
 * by writing directly to the controller's fields. On connect it records the device, requests high
 * priority and an MTU, and steps through mtuSizes on failure before posting service discovery to
 * the main thread. Discovery picks a notifiable and a writable characteristic per pen model,
 * enables notification on the first, stores the second as txGattChar and starts a ConnectedThread.
 * After that, notifications feed the thread's byte queue and successful writes wake its writer,
 * while a disconnect closes the gatt and may retry.
 */
package com.galvero.pen;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.galvero.pen.event.CommandEvent;
import com.galvero.log.DebugLog;

class PenGattCallback extends BluetoothGattCallback {
    final PenController penController;

    PenGattCallback(PenController controller) {
        this.penController = controller;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Counts every notified byte, then queues the same value for the connected thread.
        this.penController.receivedBytes += characteristic.getValue().length;
        this.penController.connectedThread.enqueueBytes(characteristic.getValue());
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Only a successful write wakes the writer; a failed write does not wake it here.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.penController.connectedThread.wakeWriter();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newStatus) {
        DebugLog.debug("onConnectionStatusChange status " + status + ", newStatue " + newStatus);
        super.onConnectionStateChange(gatt, status, newStatus);
        // Once the watchdog has set stopped, state changes are ignored, so a timed-out attempt
        // neither resumes nor reconnects.
        if (this.penController.stopped) {
            return;
        }
        if (newStatus != BluetoothProfile.STATE_DISCONNECTED) {
            if (newStatus == BluetoothProfile.STATE_CONNECTED) {
                // connectedDevice is rebuilt from targetDevice only when the addresses match, and
                // the per-device storage directory is then chosen from its displayAddress.
                if (gatt.getDevice().getAddress().equals(this.penController.targetDevice.address)) {
                    this.penController.connectedDevice = new DeviceInfo(this.penController.targetDevice.address,
                            this.penController.targetDevice.name, this.penController.targetDevice.prefix);
                    PenUtils.setUserDirectory(this.penController.connectedDevice.displayAddress);
                }

                this.penController.gatt = gatt;
                DebugLog.debug("STATE_CONNECTED");
                // Each connection restarts at the first MTU size, and chunkSize always equals the
                // MTU being requested, starting with mtuSizes[0].
                this.penController.mtuIndex = 0;
                this.penController.chunkSize = PenController.mtuSizes[this.penController.mtuIndex];
                // On API 21 and later, discovery waits for onMtuChanged; older versions have no
                // requestMtu, so discovery is posted at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.penController.gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    gatt.requestMtu(this.penController.chunkSize);
                } else {
                    (new Handler(Looper.getMainLooper())).post(new DiscoverServicesTask(this, gatt));
                }
            }
        } else {
            DebugLog.debug("STATE_DISCONNECTED");

            try {
                // Blocks the callback thread for two seconds before the gatt is closed; an
                // interrupt only prints the trace and carries on.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            this.penController.closeGatt();
            // When no ConnectedThread exists, listeners get CommandEvent type 3 and the watchdog
            // is stopped.
            if (this.penController.connectedThread == null) {
                CommandEvent eventCommand
                        = new CommandEvent(3);
                this.penController.sendEvent(eventCommand);
                this.penController.stopWatchdog();
            }

            // Status 133 starts a fresh connect to the same targetDevice after the gatt above has
            // been closed.
            if (status == 133) {
                this.penController.connect(this.penController.targetDevice);
                DebugLog.log("Disconnected");
            }
        }

    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        DebugLog.log("call onDescriptorRead");
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        DebugLog.log("call onDescriptorWrite status : " + status);
        // onServiceFound runs for every status value; the status is only logged.
        DebugLog.log("found service v2");
        this.penController.onServiceFound();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            (new Handler(Looper.getMainLooper())).post(new DiscoverServicesTask(this, gatt));
        } else {
            DebugLog.log("call onMtuChanged status : " + status + ", mtu : " + mtu);
            // On failure the next entry of mtuSizes is requested. With three sizes, failures at
            // index 0 and 1 retry with 1 and 2, while a failure at 2 logs and returns, so
            // discovery is never posted.
            if (this.penController.mtuIndex + 1 >= PenController.mtuSizes.length) {
                DebugLog.log("error request mtu failed");
                return;
            }

            this.penController.chunkSize = PenController.mtuSizes[++this.penController.mtuIndex];
            gatt.requestMtu(this.penController.chunkSize);
        }

    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        DebugLog.log("call onReadRemoteRssi");
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
        DebugLog.log("call onREliableWriteCompleted");
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            boolean sessionStarted = false;
            for (BluetoothGattService service : gatt.getServices()) {
                BluetoothGattCharacteristic chr;

                if (service != null) {
                    // The model is looked up by the prefix of connectedDevice, one of the keys
                    // built by PenUtils.buildPenModels.
                    PenModel _model = PenScanner.getInstance().penModels.get(this.penController.connectedDevice.prefix);

                    // Index i pairs writeUuids[i] with notifyUuids[i]; pairs are tried in order,
                    // and a later matching pair replaces txGattChar and enables another
                    // notification.
                    for (int i = 0; i < _model.writeUuids.size(); ++i) {
                        String uuidNotify = _model.notifyUuids.get(i);
                        String uuidWrite = _model.writeUuids.get(i);
                        int writeIndex = -1;

                        int notifyIndex;
                        for (notifyIndex = 0; notifyIndex < service.getCharacteristics().size(); ++notifyIndex) {
                            chr = service.getCharacteristics().get(notifyIndex);
                            String _uuid = chr.getUuid().toString();
                            // The writeUuids entry must name a notifiable characteristic, and the
                            // first match ends the search; both strings come from UUID.toString,
                            // so they compare in the same lowercase form.
                            if (PenUtils.isNotifiable(chr) && _uuid.equals(uuidWrite)) {
                                writeIndex = notifyIndex;
                                break;
                            }
                        }

                        // The loop variable is reused as the second search's result, so it is
                        // reset to -1, meaning not found.
                        notifyIndex = -1;

                        for (int j = 0; j < service.getCharacteristics().size(); ++j) {
                            chr = service.getCharacteristics().get(j);
                            String _uuid = chr.getUuid().toString();
                            if ((PenUtils.isWritableNoResponse(chr) || PenUtils.isWritable(chr)) && _uuid.equals(uuidNotify)) {
                                // A characteristic with both write bits is treated as
                                // write-without-response: flags becomes 2, otherwise 1.
                                if (PenUtils.isWritableNoResponse(chr)) {
                                    this.penController.connectedDevice.flags = 2;
                                } else {
                                    this.penController.connectedDevice.flags = 1;
                                }

                                notifyIndex = j;
                                break;
                            }
                        }

                        // Only a complete pair is used: the writable characteristic becomes
                        // txGattChar, and notification is enabled on the notifiable one.
                        if (writeIndex != -1 && notifyIndex != -1) {
                            this.penController.txGattChar = service.getCharacteristics().get(notifyIndex);
                            this.penController.enableNotify(service.getCharacteristics().get(writeIndex), true);
                        }
                    }

                    // A single session is created per service discovery, on the first non-null
                    // service.
                    if (!sessionStarted) {
                        sessionStarted = true;
                        // serviceVersion is fixed at 2 here and handed to the new thread's
                        // constructor.
                        this.penController.serviceVersion = 2;
                        this.penController.connectedThread = this.penController.new ConnectedThread(this.penController.serviceVersion);
                        this.penController.connectedThread.start();
                    }
                } else {
                    DebugLog.log("cannot find service");
                    // A null service entry is reported to the controller, and the loop goes on to
                    // the next service.
                    this.penController.handleServicesMissing();
                }
            }
        }
    }
}
