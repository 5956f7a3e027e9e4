package com.galvero.pen;

import java.util.ArrayList;

/**
 * Service UUID strings, one per protocol version, for the 60WS- model.
 */
final class WsServiceUuids extends ArrayList<String> {

	WsServiceUuids() {
		// Same contents and order as HwServiceUuids: legacy, V2 and V3 service UUIDs.
		add(PenConstants.uuidServiceLegacy.toString());
		add(PenConstants.uuidServiceV2.toString());
		add(PenConstants.uuidServiceV3.toString());
	}
}
