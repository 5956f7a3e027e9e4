/*
 * Asks the device for data through AFRawDevice using request code E, and passes the pen codes
 * extracted from responses to the listener given at construction.
 */
package com.galvero.pen;

class PenCode {
    protected static short requestCodeA = 4;
    protected static short requestCodeB = 5;
    protected static short requestCodeC = 6;
    protected static short requestCodeD = 7;
    protected static short requestCodeE = 8;
    private OnPenCodeLister listener = null;

    long lastTime = 0;

    public interface OnPenCodeLister {
        void onPenCode(String penCode);
    }

    public PenCode(OnPenCodeLister listener) {
        this.listener = listener;
    }

    public static byte[] readBleData() {
        byte[] msg = null;
        msg = AFRawDevice.askBle(requestCodeE);
        return msg;
    }

    public void build(byte[] response) {
        String pencode = AFRawDevice.getPencode(response);
        // Null or empty results are dropped, so onPenCode only receives non-empty strings.
        if (pencode != null && "".equals(pencode) == false) {
            listener.onPenCode(pencode);
        }
    }
}
