/*
 * Packs one to four bytes into an int, treating each byte as unsigned; any other length returns 0.
 */
package com.galvero.pen;

class ByteArrayConverter {
    public static int bytesToInt(byte[] bs) {
        int r = 0;
        switch (bs.length) {
            case 1:
                r |= (int) bs[0] & 0xFF;
                break;
            // Two bytes are read little-endian: {0x34, 0x12} gives 0x1234.
            case 2:
                r |= ((int) bs[1] << 8) & 0xFF00;
                r |= ((int) bs[0]) & 0xFF;
                break;
            // Three and four bytes are read big-endian: {0x12, 0x34, 0x56} gives 0x123456, and
            // four bytes with the top bit set give a negative int.
            case 3:
                r |= ((int) bs[0] << 16) & 0xFF0000;
                r |= ((int) bs[1] << 8) & 0xFF00;
                r |= ((int) bs[2]) & 0xFF;
                break;
            case 4:
                r |= ((int) bs[0] << 24) & 0xFF000000;
                r |= ((int) bs[1] << 16) & 0xFF0000;
                r |= ((int) bs[2] << 8) & 0xFF00;
                r |= ((int) bs[3]) & 0xFF;
                break;
            default:
                break;
        }
        return r;
    }
}
