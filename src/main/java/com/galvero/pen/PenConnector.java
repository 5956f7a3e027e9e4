package com.galvero.pen;

/**
 * Bluetooth Connection - the lower parts of the connection
 */
interface PenConnector {

	void requestStatus();

	void setCallback(PenObserver arg1);

	/**
	 * The controller returns true only when its connection attempt reached status 0.
	 */
	boolean connect(DeviceInfo arg1);

	void requestConfig();

	void announceDevice(DeviceInfo arg1);

	void disconnect();

	void setScanner(PenScanner scanner);

	void resume();

	void pause();
}
