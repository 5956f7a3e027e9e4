package com.galvero.pen.event;

/**
 * Receives the controller's command events on the main thread.
 */
public interface ConnectionListener {
	/**
	 * Called once per sendEvent, in the order the events were posted.
	 */
	void onCommand(CommandEvent event);
}
