package com.galvero.pen;

import java.util.ArrayList;

/**
 * Write UUIDs for the "60WS-" model. The order pairs index by index with WsNotifyUuids.
 */
final class WsWriteUuids extends ArrayList<String> {
    /**
     * The same three entries, in the same order, as HwWriteUuids.
     */
    WsWriteUuids() {
        add(PenConstants.uuidNotifyLegacy.toString());
        add(PenConstants.uuidNotifyV2.toString());
        add(PenConstants.uuidWriteV3.toString());
    }
}
