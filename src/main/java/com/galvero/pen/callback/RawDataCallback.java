/*
 * Callback that takes one block of raw pen bytes.
 */
package com.galvero.pen.callback;

public interface RawDataCallback {
	void onRawData(byte[] data);
}
