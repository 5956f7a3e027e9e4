package com.galvero.pen;

/**
 * Request codes handed to AFRawDevice.askBle.
 */
class BleRequest {
	/**
	 * These are copied when this class initializes, so later changes to PenCode's non-final codes
	 * are not seen.
	 */
	static final int status = PenCode.requestCodeB;
	static final int config = PenCode.requestCodeC;
	static final int flashInfo = PenCode.requestCodeD;
}
