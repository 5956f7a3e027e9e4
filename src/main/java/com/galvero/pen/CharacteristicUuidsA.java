package com.galvero.pen;

import java.util.ArrayList;

/**
 * Write UUIDs for the "60WS-" model. The order pairs index by index with CharacteristicUuidsB.
 */
final class CharacteristicUuidsA extends ArrayList<String> {
    CharacteristicUuidsA() {
        add(PenConstants.uuidNotifyLegacy.toString());
        add(PenConstants.uuidNotifyV2.toString());
        add(PenConstants.uuidWriteV3.toString());
    }
}
