package com.galvero.pen;

import java.util.ArrayList;

/**
 * Write UUID list for the "BBB-" model.
 */
final class CharacteristicUuidsD extends ArrayList<String> {
    CharacteristicUuidsD() {
        add(PenConstants.uuidWriteNordic.toString());
    }
}
