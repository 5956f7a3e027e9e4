/*
 * Builds a list of the legacy, V2 and V3 service UUID strings, in that order.
 */
package com.galvero.pen;

import java.util.ArrayList;

final class HwServiceUuids extends ArrayList<String> {

	HwServiceUuids() {
		add(PenConstants.uuidServiceLegacy.toString());
		add(PenConstants.uuidServiceV2.toString());
		add(PenConstants.uuidServiceV3.toString());
	}
}
