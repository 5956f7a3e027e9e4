/*
 * Builds a list of strings: the legacy and V2 notify UUIDs, then the V3 write UUID.
 */
package com.galvero.pen;

import java.util.ArrayList;

final class HwWriteUuids extends ArrayList<String> {

	HwWriteUuids() {
		add(PenConstants.uuidNotifyLegacy.toString());
		add(PenConstants.uuidNotifyV2.toString());
		add(PenConstants.uuidWriteV3.toString());
	}
}
