package com.galvero.pen.event;

import com.galvero.structure.AFDot;

import java.util.List;

import org.json.JSONObject;

/**
 * Receives the dots of an offline read together with its counters.
 */
public interface EventListener {
	/**
	 * Both arguments describe a single read and arrive in one call.
	 */
	void onPenEvent(List<AFDot> dots, JSONObject info);
}
