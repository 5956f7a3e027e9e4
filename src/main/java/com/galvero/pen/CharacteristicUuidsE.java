package com.galvero.pen;

import java.util.ArrayList;

/**
 * Notify UUID list for the "BBB-" model.
 */
final class CharacteristicUuidsE extends ArrayList<String> {

    CharacteristicUuidsE() {
        add(PenConstants.uuidNotifyNordic.toString());
    }

}
