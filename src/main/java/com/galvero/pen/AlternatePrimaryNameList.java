package com.galvero.pen;

import java.util.ArrayList;

final class AlternatePrimaryNameList extends ArrayList<String> {

	AlternatePrimaryNameList() {
		// Same contents and order as PrimaryNameList: legacy, V2 and V3 service UUIDs.
		add(PenConstants.uuidServiceLegacy.toString());
		add(PenConstants.uuidServiceV2.toString());
		add(PenConstants.uuidServiceV3.toString());
	}
}
