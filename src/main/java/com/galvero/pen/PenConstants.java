/*
 * Package-wide constants: the device-name prefixes that identify pen models, and the service,
 * write and notify characteristic UUIDs grouped by protocol variant.
 */
package com.galvero.pen;

import java.util.UUID;

class PenConstants {
    /**
     * Mutable static flag shared across the package, unlike the final UUIDs below.
     */
    protected static boolean connecting = false;
    // Bluetooth Device Information
    protected static String prefixHw = "60HW-";
    protected static String prefixWs = "60WS-";

    /**
     * Parsed once at class load; their toString forms are lowercase, and these fill the model UUID
     * lists that service discovery compares against.
     */
    protected static final UUID uuidServiceLegacy = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7");
    protected static final UUID uuidWriteLegacy = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CBA");
    protected static final UUID uuidNotifyLegacy = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8");

    protected static final UUID uuidServiceV2 = UUID.fromString("69400001-B5A3-F393-E0A9-E50E24DCCA99");
    protected static final UUID uuidWriteV2 = UUID.fromString("69400003-B5A3-F393-E0A9-E50E24DCCA99");
    protected static final UUID uuidNotifyV2 = UUID.fromString("69400002-B5A3-F393-E0A9-E50E24DCCA99");

    /**
     * The V3 values are the same strings as the V2 ones, so either constant matches the same
     * characteristic.
     */
    protected static final UUID uuidServiceV3 = UUID.fromString("69400001-B5A3-F393-E0A9-E50E24DCCA99");
    protected static final UUID uuidNotifyV3 = UUID.fromString("69400002-B5A3-F393-E0A9-E50E24DCCA99");
    protected static final UUID uuidWriteV3 = UUID.fromString("69400003-B5A3-F393-E0A9-E50E24DCCA99");

    /**
     * Prefix key for the model whose UUID lists hold the Nordic values below.
     */
    protected static String prefixBbb = "BBB-";
    protected static final UUID uuidServiceNordic = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    protected static final UUID uuidNotifyNordic = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    protected static final UUID uuidWriteNordic = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

}
