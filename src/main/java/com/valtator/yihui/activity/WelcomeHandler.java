/*
 * Handler for the welcome screen that calls goNext when a message with what 0 arrives; any other
 * message is ignored.
 */
package com.valtator.yihui.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(final WelcomeActivity argActivity) {
        super();
        activity = argActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            activity.goNext();
        }
    }
}
