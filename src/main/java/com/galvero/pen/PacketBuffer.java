/*
 * Holds a byte array, its valid length and a read position starting at 0.
 */
package com.galvero.pen;

class PacketBuffer {
    public byte[] data;
    public int length;
    public int readOffset = 0;

    public PacketBuffer(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
