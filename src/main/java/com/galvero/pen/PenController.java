/*
 * Manages one Bluetooth LE link to a pen. connectToDevice checks the adapter, the device and the
 * int state, then calls connectGatt with gattCallback and schedules a WatchdogTask for 8000 ms
 * later. A ConnectedThread feeds inbound byte arrays from a blocking queue into its processor and
 * hands outgoing commands to a WriteThread. The WriteThread splits each packet into chunks and
 * waits after every accepted GATT write until wake is called. Dots, command events and event data
 * are posted to a handler on the main looper instead of being delivered on the calling thread. The
 * state field is shared by these threads and the timer, and it decides whether a new connection
 * may start and which events are sent.
 */
package com.galvero.pen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galvero.log.DebugLog;
import com.galvero.pen.callback.RawDataCallback;
import com.galvero.pen.event.CommandEvent;
import com.galvero.pen.event.ConnectionListener;
import com.galvero.pen.event.DotListener;
import com.galvero.pen.event.EventListener;
import com.galvero.structure.AFDot;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controls the Bluetooth LE connection to a pen, maintains state on the connection
 * and dispatches its events to the registered callbacks.
 * 
 */
class PenController implements PenConnector {

	/**
	 * This is the standard Bluetooth client characteristic configuration descriptor; enableNotify
	 * writes the indicate or notify enable value into it.
	 */
	private final static UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

	// singleton instance
	private static PenController instance  = null;

	// --- State variables - represent the current status
	//
	private Context context  = null;
	/**
	 * onPoll clears this flag and sends event 10 once flashUsed has reached the processor's
	 * offset.
	 */
	boolean flashPending = false;

	// Reference to the bluetooth adapter
	private BluetoothAdapter bluetoothAdapter  = null;

	// handler for the gatt connection
	BluetoothGatt gatt  = null;

    /**
     * writeNextChunk logs this value and resets it to GATT_SUCCESS after every write attempt.
     */
    int writeStatus = BluetoothGatt.GATT_SUCCESS;
    /**
     * The characteristic the WriteThread writes to; while it or gatt is null, enqueue refuses
     * packets and writeNextChunk sends nothing.
     */
    BluetoothGattCharacteristic txGattChar  = null;

	int writeCount = 0;
	long receivedBytes = 0;
	int mtuIndex = 0;
	int serviceVersion = 0;
	int retries = 0;
	/**
	 * A cancelled Timer cannot schedule again, so connectToDevice builds a new one for each
	 * attempt.
	 */
	private Timer timeoutTimer;
	private boolean streamActive = false;
	protected ConnectedThread connectedThread = null;

	// pure static information
	static final int[] mtuSizes  = { 0xA0, 0x40, 0x17 };

	private TimerTask timeoutTask;

    boolean stopped = false;
    // connection state: 1 after reset, 5 while a connection is being set up
    private int state = 1;

    PenObserver observer;

    /**
     * Starts the query worker thread and reads the default adapter; a device without Bluetooth
     * still gets an instance, with bluetoothAdapter left null.
     */
    public PenController() {
		initBluetooth();
	}

	final void enableNotify(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (bluetoothAdapter == null || gatt == null) {
			DebugLog.debug("BluetoothAdapter not initialized");
			return;
		}

		gatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR_UUID);
		// Indication is chosen over notification when the characteristic supports both.
		if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == BluetoothGattCharacteristic.PROPERTY_INDICATE) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
		} else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		} else {
			DebugLog.debug("Error : Characteristic is not notify or indicate");
			return;
		}
		// Without this descriptor write the peripheral does not send values, even though
		// notification has been enabled locally.
		gatt.writeDescriptor(descriptor);
	}

	/**
	 * Only event data is dropped when no EventListener is set; dots and command events are always
	 * posted.
	 */
	private void sendEventData(PenEventData data) {
		if (eventSink != null) {
			// Message code 3 carries event data to the main-thread handler.
			mainHandler.obtainMessage(3, data).sendToTarget();
		}
	}

	private void dispatchDot(AFDot dot) {
		mainHandler.obtainMessage(1, dot).sendToTarget();
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static PenController getInstance() {
		if (instance == null) {
			synchronized(PenController.class) {
				if (instance == null) {
					instance = new PenController();
				}
			}
		}
		return instance;
	}

	/**
	 * Assumes connectedThread is set and that its processor is a PenCommandProcessor.
	 */
	final void pumpQueue() {
		PenCommandProcessor processor  = (PenCommandProcessor) connectedThread.getProcessor();
		processor.readOffline();
	}

	/**
	 * Stops the connection thread before closing GATT, so its writer stops taking packets.
	 * Afterwards gatt is null, which turns disconnect into a no-op and makes getConnectionState
	 * return 0.
	 */
	final void closeGatt() {
		if (connectedThread != null) {
			connectedThread.stopRunning();
			connectedThread = null;
		}
		if (gatt == null) {
			return;
		}
		gatt.close();
		gatt = null;
	}

	/**
	 * The timer stays referenced after cancel; connectToDevice replaces it rather than reusing it.
	 */
	final void stopWatchdog() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}
	}

	/**
	 * Notifications are on: the session starts by asking the pen for its status.
	 */
	final void onServiceFound() {
		requestStatus();
	}

	/**
	 * Stops the watchdog, closes the link and reports event 3 through the main handler.
	 */
	final void handleServicesMissing() {
		stopWatchdog();
		closeGatt();
		sendEvent(new CommandEvent(3));
	}

	/**
	 * Field initializers run before the constructor body, so this handler exists even though it is
	 * declared after the constructor. Its messages are handled on the main thread.
	 */
	private Handler mainHandler = new PenMessageHandler(this, Looper.getMainLooper());

	// background worker for asynchronous queries
	HandlerThread queryThread = null;
	/**
	 * A handler bound to queryThread's looper, created in initBluetooth.
	 */
	CallbackHandler queryHandler = null;

	boolean busy = false;
    /**
     * Set by connectToDevice; handleTimeout copies its displayAddress into connectedAddress.
     */
    DeviceInfo targetDevice;
    DeviceInfo connectedDevice;


    // functional callbacks for communications
	ConnectionListener commandListener = null;
	DotListener dotListener = null;
    private RawDataCallback infoSource = null;
    EventListener eventSink = null;
    /**
     * Holds the int passed to setFlashUsed; onPoll compares it with the processor offset.
     */
    public long flashUsed;
	String connectedAddress = null;
	public String deviceName = null;
	private String pendingName = null;
    /**
     * The writer clears this after four failed writes in a row; onConnectionEnded sets it back to
     * true.
     */
    private boolean writeEnabled = true;

    /**
     * Returns whether an adapter exists. The constructor ignores the result, so a null adapter
     * only shows up later as early returns in connectToDevice and disconnect.
     */
    private boolean initBluetooth() {

        busy = false;

        // Get BT Adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Set up async queue
        queryThread = new HandlerThread("AsyncQueryWorker");
        // The thread must be started before getLooper, which waits until the looper is ready.
        queryThread.start();
        Looper queryLooper = queryThread.getLooper();
        queryHandler = new CallbackHandler(queryLooper);

        if (bluetoothAdapter == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ties together one connection's inbound queue, its outgoing writer and its processor; run
     * ends by calling onConnectionEnded.
     */
    public class ConnectedThread extends Thread implements PenConnection {

		private BasePenProcessor processor;
		private String savedName;
		private String savedAddress;
		private WriteThread writer;
		private ArrayBlockingQueue<byte[]> outgoing = null;
		private boolean running = false;

		/**
		 * Starts the writer at once, so commands can be queued before this thread is started. Only
		 * processorType 2 builds a processor; any other value leaves it null.
		 */
		public ConnectedThread(int processorType) {
			if (outgoing == null) {
				outgoing = new ArrayBlockingQueue<byte[]>(128);
			}
			writer = new WriteThread();
			writer.start();
			outgoing.clear();
			// These are copies of the references at construction time; later reassignment of the
			// controller fields does not reach them.
			savedAddress = connectedAddress;
			savedName = pendingName;
            if (context != null) {
                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String version = pInfo.versionName;
                } catch (Exception err) {
                }
            }
			if (processorType == 2) {
                processor = new PenCommandProcessor(this);
            }
			running = true;
		}

		/**
		 * take() blocks until a packet arrives; stopRunning queues an empty array so the loop
		 * wakes and sees running false.
		 */
		private void processQueue() {
			while (running) {
				synchronized (outgoing) {
					try {
						byte[] dataPacket = outgoing.take();
						// The empty wake-up array from stopRunning also reaches onBytes, with
						// length 0, before the loop sees running false.
						processor.onBytes(dataPacket, dataPacket.length);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
        public void onPoll() {
			// Outside state 4, a poll only asks the pen for flash info.
			if (state != 4) {
                requestFlashInfo();

        	} else if (flashPending && flashUsed >= getProcessor().offset) {
                // This branch is reached only in state 4, with a pending flash request and
                // flashUsed at or past the processor offset. The flag is cleared first, so the
                // event goes out once per request.
                flashPending = false;
                JSONObject eventFlashUsed = new JSONObject();
                try {
                    // The reported value is offset times 8; for example, an offset of 1000 gives
                    // 8000.
                    eventFlashUsed.put("LONG_FLASH_USED",
                            getProcessor().offset * 8L);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
                onEvent(new CommandEvent(10,
                        eventFlashUsed));
			}
		}

		@Override
        public void setFlashUsed(int i) {
            // Widens the int into the long flashUsed field.
            flashUsed = i;
        }

		@Override
        public void onDotPacket(PenEventData eventData) {
			sendEventData(eventData);
		}

		@Override
		public void onEvent(CommandEvent event) {
			sendEvent(event);
		}

		@Override
        public void sendCommand(PacketBuffer packetBuffer) {
            // After stopRunning sets writer to null, commands are dropped without any error.
            if (writer != null) {
                writer.enqueue(packetBuffer);
            }
		}

		@Override
		public void onDot(AFDot dot) {
			dispatchDot(dot);
		}

		@Override
		public boolean isFlashPending() {
			return flashPending;
		}

		@Override
		public void onTimeout() {
			handleTimeout();
		}

		@Override
		public boolean isSessionActive() {
			// Only states 3 and 4 count; the reset state 1 and the connecting state 5 do not.
			return (state == 3 || state == 4);
		}

        public BasePenProcessor getProcessor() {
            return processor;
        }

		/**
		 * Releases the writer from its wait after a chunk write; until this is called, no further
		 * chunk is sent.
		 */
		public void wakeWriter() {
            writer.wake();
        }

		/**
		 * The order is: stop the writer, close the processor streams, clear running, then queue an
		 * empty array so a blocked take in processQueue returns.
		 */
		public void stopRunning() {
			DebugLog.debug("[BTAdt/ConnectedThread] stopRunning()");
			if (writer != null) {
                writer.shutdown();
            }
			writer = null;
			if (processor != null)
				((PenCommandProcessor) processor).closeStreams();
			running = false;
			try {
				outgoing.put(new byte[0]);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Records the streaming flag and zeroes retries, then disconnects GATT and stops this
		 * thread, so run ends and calls onConnectionEnded.
		 */
		public void setStreaming(boolean enabled) {
			streamActive = enabled;
			retries = 0;
			disconnect();
			stopRunning();
		}

		/**
		 * Null and empty arrays are dropped, so the only empty entry is stopRunning's wake-up
		 * marker; put blocks while 128 packets are waiting.
		 */
		void enqueueBytes(byte[] packetBuffer) {
			if (packetBuffer == null || packetBuffer.length == 0) {
				return;
			}
			try {
				outgoing.put(packetBuffer);
			} catch (InterruptedException err) {
				err.printStackTrace();
			}
		}

		@Override
		public void run() {
			DebugLog.debug("[BTAdt/ConnectedThread] STARTED");
			setName("ConnectionThread");
			if (running)
				processQueue();
			// Runs on this thread once the queue loop exits, whatever ended it.
			onConnectionEnded();
		}
	}

	/**
	 * Called through ConnectedThread.onTimeout and relies on targetDevice and timeoutTimer having
	 * been set by connectToDevice. Event 2 is sent only on the first move into state 4, so a
	 * repeated timeout sends nothing.
	 */
	private void handleTimeout() {
		connectedAddress = targetDevice.displayAddress;
		timeoutTimer.cancel();
		if (state != 4) {
            sendEvent(new CommandEvent(2));
		}
		state = 4;
	}

	private void setStateClosing() {
		state = 5;
	}

	final void resetState() {
		state = 1;
	}

	/**
	 * Event 4 goes out only if the session had reached state 4. State then returns to 1 so
	 * connectToDevice accepts a new attempt, and streaming and writes are re-armed.
	 */
	private void onConnectionEnded() {
		busy = false;
		JSONObject eventDisconnect = new JSONObject();
		boolean reconnect = streamActive;
		if (state == 4) {
			sendEvent(new CommandEvent(4, eventDisconnect));
		}
		resetState();
		streamActive = false;
		writeEnabled = true;
	}

	@Override
	public void requestStatus() {
		if (connectedThread != null) {
            // Gets the status request bytes from the native library and hands them, tagged 192,
            // straight to the processor rather than to the write queue.
            PacketBuffer packetBuffer = new PacketBuffer(AFRawDevice.askBle(BleRequest.status), 192);
            connectedThread.getProcessor().handlePacket(packetBuffer);
		}
	}

	public void init(Context context) {
		this.context = context;
	}

	@Override
	public void setScanner(PenScanner scanner) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
		// Pausing only asks GATT to disconnect; it neither closes gatt nor stops the connection
		// thread.
		disconnect();
	}

    @Override
    public void setCallback(PenObserver penObserver) {
		observer = penObserver;
	}

	/**
	 * Each addListener overload replaces the single listener of its type; earlier listeners are
	 * not kept.
	 */
	public void addListener(DotListener dataCallback) {
		this.dotListener = dataCallback;
	}

	public void addListener(ConnectionListener statusCallback) {
		this.commandListener = statusCallback;
	}

	public void addListener(EventListener eventCallback) {
		this.eventSink = eventCallback;
	}

	/**
	 * Posted as message code 2, so the event is handled on the main thread rather than the
	 * caller's.
	 */
	protected void sendEvent(CommandEvent event) {
		mainHandler.obtainMessage(2, event).sendToTarget();
	}

	@Override
	public synchronized boolean connect(DeviceInfo deviceInfo) {
		// A status of 0 only means connectGatt was issued; the outcome of the link arrives later
		// as events.
		int status = connectToDevice(deviceInfo);
		return status == 0;
	}

	@Override
	public void requestConfig() {
		if (connectedThread != null) {
            // Same path as requestStatus, with config request bytes tagged 195.
            PacketBuffer packetBuffer = new PacketBuffer(AFRawDevice.askBle(BleRequest.config), 195);
            connectedThread.getProcessor().handlePacket(packetBuffer);
		}
	}

	@Override
	public synchronized void announceDevice(DeviceInfo deviceInfo) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Sends the prefixed display address, not the raw address.
			jsonObject.put("STRING_PEN_MAC_ADDRESS", deviceInfo.displayAddress);
			jsonObject.put("STRING_DEVICE_NAME", deviceInfo.name);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		sendEvent(new CommandEvent(5, jsonObject));
	}

	/**
	 * Return codes are: -1 no adapter or address, -2 already connected in state 4, -3 connected in
	 * another state other than 1, -4 no device, -5 not an LE or unknown type, -6 state not 1, and
	 * 0 when the attempt starts. Every failure except -3 sends event 3 or 6 carrying the address.
	 */
	public synchronized int connectToDevice(DeviceInfo deviceInfo) {
		String address = deviceInfo.address;
        DebugLog.error("connectToDevice id:" + Thread.currentThread().getId());

		if (bluetoothAdapter == null || address == null) {
			CommandEvent event = new CommandEvent(3);
			event.address = address;
			sendEvent(event);
			return -1;
		}
		// 2 is BluetoothProfile.STATE_CONNECTED. For example, a live link in state 4 yields event
		// 6 and -2 without touching GATT.
		if (getConnectionState() == 2) {
			if (state == 4) {
				CommandEvent event = new CommandEvent(6);
				event.address = address;
				sendEvent(event);
				return -2;
			}
			if (state != 1) {
				return -3;
			}
		}
		BluetoothDevice device  = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			DebugLog.warn("Device not found.  Unable to connect.");
			CommandEvent event = new CommandEvent(3);
			event.address = address;
			sendEvent(event);
			return -4;
		}
		// Device type 2 is LE and 0 is unknown; dual-mode and classic devices are refused.
		if (device.getType() != 2 && device.getType() != 0)  {
			DebugLog.warn("MacAddress is not Bluetooth LE Type");
			CommandEvent event = new CommandEvent(3);
			event.address = address;
			sendEvent(event);
			return -5;
		}
		// Catches an earlier attempt that left state other than 1 while GATT is not reported as
		// connected.
		if (state != 1) {
			CommandEvent event = new CommandEvent(3);
			event.address = address;

			sendEvent(event);
			return -6;
		}
        targetDevice = deviceInfo;
        // State 5 makes a second attempt return -6 until onConnectionEnded or resetState puts
        // state back to 1.
        setStateClosing();
		CommandEvent event = new CommandEvent(1);
		sendEvent(event);

		deviceName = device.getName();

		if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
		timeoutTimer = new Timer();
		timeoutTask = new WatchdogTask(this);
		stopped = false;

		BluetoothGatt tdsGatt  = null;
		// TRANSPORT_LE exists only from API 23, so older versions use the three-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			DebugLog.error("call connectGatt");
			tdsGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
		} else {
			tdsGatt = device.connectGatt(context, false, gattCallback);
		}
		gatt = tdsGatt;
		try {
			// The watchdog task runs once after 8000 ms unless stopWatchdog or a new attempt
			// cancels the timer first.
			timeoutTimer.schedule(timeoutTask, 8000);
		} catch (Exception err) {
			err.printStackTrace();
		}
		DebugLog.debug("Trying to create a new connection.");
		return 0;
	}

	@Override
	public void disconnect() {
		// This only requests disconnection; gatt stays open until closeGatt.
		if (bluetoothAdapter == null || gatt == null) {
			return;
		}
		DebugLog.error("mBluetoothGatt.disconnect");
		gatt.disconnect();
	}

	public RawDataCallback getInfoSource() {
		return infoSource;
	}

    class CallbackHandler extends Handler {

		public CallbackHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			int what = message.what;
		}
	}

	public Context getContext() {
		return context;
	}

	public void requestFlashInfo() {
		if (connectedThread != null) {
            // Same path as requestStatus, with flash info request bytes tagged 194.
            PacketBuffer packetBuffer = new PacketBuffer(AFRawDevice.askBle(BleRequest.flashInfo), 194);
            connectedThread.getProcessor().handlePacket(packetBuffer);
		}
	}

	/**
	 * Sends queued packets over GATT one chunk at a time, waiting on its own monitor after each
	 * accepted write until wake is called.
	 */
	public class WriteThread extends Thread {

		private byte[] currentPacket;
        private boolean inProgress = false;
        /**
         * Index of the next unsent byte in currentPacket. inProgress stays true while bytes remain
         * or while a chunk must be retried.
         */
        private int offset = 0;
        private volatile boolean running;
        /**
         * Counts consecutive failed writes; any accepted write resets it.
         */
        private int failures;
        private ArrayBlockingQueue<byte[]> queue = null;

        public WriteThread() {
            queue = new ArrayBlockingQueue<byte[]>(128);
            running = true;
            failures = 0;
        }

        private void sleepQuietly(long millis) {
            try {
                sleep(millis);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        private void writeNextChunk() {
            // GATT and characteristic required
            if (gatt == null || txGattChar == null) {
                return;
            }
            if (!inProgress) {
                try {
                    currentPacket = queue.take();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    currentPacket = null;
                }
                // The empty array from shutdown lands here and returns, so run can re-check
                // running.
                if (currentPacket == null || currentPacket.length == 0) {
                    return;
                }
                this.offset = 0;
                 this.inProgress = true;
            }

            int packetSize = currentPacket.length;
            int writeSize;
            // Each write carries at most chunkSize - 3 bytes. For example, with chunkSize 23 and a
            // 50-byte packet, offsets 0 and 20 send 20 bytes each. At offset 40, 60 is not below
            // 50, so the last 10 bytes are sent and inProgress is cleared.
            if ((this.offset + chunkSize - 3) < packetSize) {
                writeSize = chunkSize - 3;
            } else {
                writeSize = packetSize - this.offset;
                this.inProgress = false;
            }

            byte[] writeBuf = new byte[writeSize];
            System.arraycopy(currentPacket, this.offset, writeBuf, 0, writeSize);

            txGattChar.setValue(writeBuf);
            // Holding the monitor across the write and the wait means a wake from another thread
            // cannot notify before wait starts.
            synchronized (this) {
                boolean writeResult = gatt.writeCharacteristic(txGattChar);

                DebugLog.error(
                        "write result : " + writeResult + ", size check : " + writeSize + ", writeContinues=" + this.inProgress + ", c=" + writeStatus
                );
                writeStatus = BluetoothGatt.GATT_SUCCESS;
                if (writeResult) {
                    this.offset += writeSize;
                    this.failures = 0;
                    try {
                        // Blocks until wake notifies; the next call then sends the following chunk
                        // or takes a new packet.
                        wait();
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // This is checked before the increment, so the fourth failure in a row
                    // disables writes and ends the session through setStreaming(true).
                    if (this.failures >= 3) {
                        writeEnabled = false;
                        connectedThread.setStreaming(true);
                    }
                    this.sleepQuietly(10L);
					this.failures++;
                    // Forces a retry of the same chunk, since offset was not advanced, even when
                    // it was the last chunk and inProgress had just been cleared.
                    inProgress = true;
                }
            }
        }

		public void wake() {
            synchronized(this) {
                notify();
            }
        }

		/**
		 * Copies the bytes before queuing, so later changes to packetBuffer.data do not alter what
		 * is sent. Returns true once the packet is queued, blocking while 128 packets wait.
		 */
		public boolean enqueue(PacketBuffer packetBuffer) {
            if (gatt != null && txGattChar != null) {
                // we can send the packet
                byte[] data = packetBuffer.data;
                byte[] dataCopy = new byte[data.length];
                System.arraycopy(data, 0, dataCopy, 0, data.length);
                try {
                    queue.put(dataCopy);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                return true;
            }
			// With no link, a copy goes to the raw data callback only while
			// PenConstants.connecting is set; either way the packet is not queued.
			if (PenConstants.connecting && getInfoSource() != null) {
                byte[] data = packetBuffer.data;
                byte[] dataCopy = new byte[data.length];
                System.arraycopy(data, 0, dataCopy, 0, data.length);
				getInfoSource().onRawData(dataCopy);
            }
			return false;
        }

		/**
		 * The empty array releases a blocked take; writeNextChunk returns on it and run then sees
		 * running false.
		 */
		public void shutdown() {
            running = false;
            try {
                queue.put(new byte[0]);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

		@Override
		public void run() {
			while (this.running) {
			    writeNextChunk();
        	}
		}
	}

	/**
	 * Returns 0 when there is no context or gatt; otherwise returns the system's GATT profile
	 * state for the gatt's device.
	 */
	synchronized int getConnectionState() {
		if (getContext() == null) {
			return 0;
		}
		if (gatt == null) {
			return 0;
		}
		BluetoothDevice gattDevice = gatt.getDevice();
		BluetoothManager tdsManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
		return tdsManager.getConnectionState(gattDevice, BluetoothProfile.GATT);
	}

    /**
     * writeNextChunk subtracts 3 from this value to get the largest number of bytes per write.
     */
    int chunkSize;

    /**
     * Created with this controller and passed to every connectGatt call.
     */
    private final BluetoothGattCallback gattCallback = new PenGattCallback(this);
}
