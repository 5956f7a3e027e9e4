package com.galvero.pen;

import java.util.ArrayList;

/**
 * Notify UUIDs for the "60WS-" model, matched by index with WsWriteUuids.
 */
final class WsNotifyUuids extends ArrayList<String> {
    /**
     * The same three entries, in the same order, as HwNotifyUuids.
     */
    WsNotifyUuids() {
        add(PenConstants.uuidWriteLegacy.toString());
        add(PenConstants.uuidWriteV2.toString());
        add(PenConstants.uuidNotifyV3.toString());
    }
}
