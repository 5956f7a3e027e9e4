/*
 * Runs on the given looper and dispatches controller messages by what: 1 delivers an AFDot to
 * dotListener, 2 a CommandEvent to commandListener and 3 a PenEventData to eventSink; other values
 * are ignored.
 */
package com.galvero.pen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvero.pen.event.CommandEvent;
import com.galvero.structure.AFDot;
import com.galvero.log.DebugLog;

class PenMessageHandler extends Handler {
    final PenController penController;

    PenMessageHandler(PenController controller, Looper looper) {
        super(looper);
        this.penController = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            if (msg.what != 2) {
                if (msg.what == 3) {
                    PenEventData eventData = (PenEventData) msg.obj;
                    this.penController.eventSink.onPenEvent(eventData.dots, eventData.json);
                }
            } else {
                CommandEvent event = (CommandEvent) msg.obj;
                // A null or empty address is filled in with connectedAddress before delivery.
                if (event.address == null || event.address.length() == 0) {
                    event.address = this.penController.connectedAddress;
                }

                // Types 3 and 4 only add a log line; in both branches the event is dropped when no
                // commandListener is set.
                if (event.type != 4 && event.type != 3) {
                    if (this.penController.commandListener == null) {
                        return;
                    }
                } else {
                    DebugLog.log("[BTAdt/mHandler] PenMsgType.PEN_DISCONNECTED or PenMsgType.PEN_CONNECTION_FAILURE");
                    if (this.penController.commandListener == null) {
                        return;
                    }
                }

                this.penController.commandListener.onCommand(event);
            }
        } else {
            AFDot eventDot = (AFDot) msg.obj;
            // Dots are dropped when no dotListener is set.
            if (this.penController.dotListener != null) {
                this.penController.dotListener.onDot(eventDot);
            }
        }

    }
}
