package com.galvero.pen;

/**
 * Bluetooth Connection - the lower parts of the connection
 */
interface PenConnector {

	void requestStatus();

	void setCallback(PenObserver observer);

	/**
	 * The controller returns true only when its connection attempt reached status 0.
	 */
	boolean connect(DeviceInfo device);

	void requestConfig();

	void announceDevice(DeviceInfo device);

	void disconnect();

	void setScanner(PenScanner scanner);

	void resume();

	void pause();
}
