package com.valtator.yihui.activity;

import com.valtator.yihui.common.utils.ToastUtils2;

/**
 * Runnable that shows the message as a toast. run never uses outer.
 */
class MessageShowTask implements Runnable {
    final MessageHost outer;
    final String message;

    MessageShowTask(MessageHost outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    public void run() {
        ToastUtils2.show(this.message);
    }
}
