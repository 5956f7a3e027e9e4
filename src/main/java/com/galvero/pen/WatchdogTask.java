/*
 * Timer job that abandons a connection attempt. It sets stopped first so later GATT state
 * callbacks return early, then stops the watchdog, closes the gatt and sends CommandEvent type
 * 176.
 */
package com.galvero.pen;

import com.galvero.pen.event.CommandEvent;
import com.galvero.log.DebugLog;

import java.util.TimerTask;

class WatchdogTask extends TimerTask {
    final PenController penController;

    WatchdogTask(PenController controller) {
        this.penController = controller;
    }

    @Override
    public void run() {
        this.penController.stopped = true;
        DebugLog.log("Run WatchDot : connect failed");
        this.penController.stopWatchdog();
        this.penController.closeGatt();
        CommandEvent eventCommand
                = new CommandEvent(176);
        this.penController.sendEvent(eventCommand);
    }
}
