package com.galvero.pen;

import java.util.ArrayList;

/**
 * Notify UUIDs for the "60WS-" model, matched by index with CharacteristicUuidsA.
 */
final class CharacteristicUuidsB extends ArrayList<String> {
    CharacteristicUuidsB() {
        add(PenConstants.uuidWriteLegacy.toString());
        add(PenConstants.uuidWriteV2.toString());
        add(PenConstants.uuidNotifyV3.toString());
    }
}
