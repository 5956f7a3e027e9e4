package com.galvero.pen.event;

import com.galvero.structure.AFDot;

/**
 * Receives each live dot on the main thread.
 */
public interface DotListener {
	/**
	 * Called once per dot, in the order the controller posted them.
	 */
	void onDot(AFDot dot);
}
