/*
 * Declares native entry points implemented in the AFBLE library, which the static block loads when
 * the class is first initialized. PenController uses askBle to get request bytes.
 */
package com.galvero.pen;

class AFRawDevice {

	public static native String getPencode(byte[] arg1);

	public static native String evt(int arg1);

	public static native int[] offlineDecode(int arg1);

    public static native String setvar(int arg1, String arg2);

	public static native byte[] askBle(int arg1);

	public static native byte[] readPenSomeRecord(long arg1, int arg2);

	public static native void cleanOffline(int arg1, int arg2);

	static {
		System.loadLibrary("AFBLE");
	}
}
