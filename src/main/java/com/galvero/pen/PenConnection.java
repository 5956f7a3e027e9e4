package com.galvero.pen;

import com.galvero.pen.event.CommandEvent;
import com.galvero.structure.AFDot;

/**
 * Callback interface for the lower layers (PenCommandProcessor) to affect Connection state
 * as well as handle dots sent from the processor (as they are decoded)
 */
interface PenConnection {

	/**
	 * Called by the processor on each poll; the controller answers by requesting flash info or
	 * reporting flash usage.
	 */
	void onPoll();

	void setFlashUsed(int flashUsed);

	void onDotPacket(PenEventData eventData);

	void onEvent(CommandEvent event);

	void sendCommand(PacketBuffer packetBuffer);

	void onDot(AFDot dot);

	boolean isFlashPending();

	void onTimeout();

	boolean isSessionActive();
}
