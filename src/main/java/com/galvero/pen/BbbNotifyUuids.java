/*
 * Notify UUID list for the BBB- model, holding one Nordic UUID.
 */
package com.galvero.pen;

import java.util.ArrayList;

final class BbbNotifyUuids extends ArrayList<String> {

    BbbNotifyUuids() {
        add(PenConstants.uuidNotifyNordic.toString());
    }

}
