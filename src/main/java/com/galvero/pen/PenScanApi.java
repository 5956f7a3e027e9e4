/*
 * A scanner handle whose only operation is close.
 */
package com.galvero.pen;

interface PenScanApi {
	void close();
}
