package com.galvero.pen;

import java.util.ArrayList;

/**
 * Service UUID list for the "BBB-" model.
 */
final class CharacteristicUuidsC extends ArrayList<String> {

    CharacteristicUuidsC() {
        add(PenConstants.uuidServiceNordic.toString());
    }

}
