/*
 * Builds a list of strings: the legacy and V2 write UUIDs, then the V3 notify UUID.
 */
package com.galvero.pen;

import java.util.ArrayList;

final class HwNotifyUuids extends ArrayList<String> {

	HwNotifyUuids() {
		add(PenConstants.uuidWriteLegacy.toString());
		add(PenConstants.uuidWriteV2.toString());
		add(PenConstants.uuidNotifyV3.toString());
	}
}
