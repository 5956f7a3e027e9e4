package com.galvero.pen.event;

import org.json.JSONObject;

/**
 * A connection or pen event: its type code, the pen address it concerns and an optional JSON
 * payload.
 */
public class CommandEvent {

	public int type;
	/**
	 * Both constructors leave address null, and the one-argument form also leaves content null.
	 */
	public String address;
	public JSONObject content;

	public CommandEvent(int type) {
		this.type = type;
	}

	public CommandEvent(int type, JSONObject content) {
		this.type = type;
		this.content = content;
	}
}
