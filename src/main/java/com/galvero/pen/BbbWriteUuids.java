/*
 * Write UUID list for the BBB- model, index-paired with BbbNotifyUuids.
 */
package com.galvero.pen;

import java.util.ArrayList;

final class BbbWriteUuids extends ArrayList<String> {
    BbbWriteUuids() {
        add(PenConstants.uuidWriteNordic.toString());
    }
}
