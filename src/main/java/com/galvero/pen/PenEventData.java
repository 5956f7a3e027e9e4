package com.galvero.pen;

import com.galvero.structure.AFDot;

import java.util.List;

import org.json.JSONObject;

/**
 * Event data from the pen: a JSON payload and its dots.
 */
class PenEventData {

	public JSONObject json;
	/**
	 * Both fields travel to the main thread in one message, so payload and dots arrive together.
	 */
	public List<AFDot> dots;
}
