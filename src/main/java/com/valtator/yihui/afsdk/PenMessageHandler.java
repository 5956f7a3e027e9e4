/*
 * Dispatches messages by their what code. Code 2 starts a pen scan, but only when scanning is
 * ready and a user is signed in. Code 3 broadcasts an "action_pen_message" intent, and only when
 * the pen manager holds a context. Code 4 drains the pen manager's dot queue into postDot while
 * the page is open in offline mode, and otherwise retries later.
 */
package com.valtator.yihui.afsdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvero.structure.AFDot;
import com.valtator.yihui.common.UserSession;

class PenMessageHandler extends Handler {

    final PenManager penManager;

    PenMessageHandler(PenManager pas) {
        penManager = pas;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                if (penManager.isScanReady() && UserSession.getCurrentUser() != null) {
                    penManager.scanForPens();
                }
                break;
            case 3:
                Intent intent = new Intent("action_pen_message");
                intent.putExtra("message_type", 176);
                if (penManager.context != null) {
                    penManager.context.sendBroadcast(intent);
                }
                break;
            case 4:
                // If the page is not open or offline mode is off, the queue is left untouched and
                // this check runs again 50 ms later, until both conditions hold.
                if (UserSession.getPageOpenStatus() == PAGE_OPEN_STATUS.OPEN && penManager.isOfflineMode()) {
                    while (true) {
                        AFDot dot = penManager.drawDots.poll();
                        if (dot == null) {
                            break;
                        }
                        PenManager.postDot(penManager, dot);
                    }
                    return;
                }

                // Dropping pending code-4 messages before re-posting keeps a single retry
                // scheduled instead of one per incoming message.
                removeMessages(4);
                sendEmptyMessageDelayed(4, 50);
                break;
            default:
                break;
        }
    }

}
