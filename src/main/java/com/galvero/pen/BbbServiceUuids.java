/*
 * Service UUID list for the BBB- model, holding one Nordic UUID.
 */
package com.galvero.pen;

import java.util.ArrayList;

final class BbbServiceUuids extends ArrayList<String> {

    BbbServiceUuids() {
        add(PenConstants.uuidServiceNordic.toString());
    }

}
