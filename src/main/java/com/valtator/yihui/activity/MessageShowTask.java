package com.valtator.yihui.activity;

import com.valtator.yihui.common.utils.ToastUtils2;

/**
 * Runnable that shows the message as a toast. run never uses callback.
 */
class MessageShowTask implements Runnable {
    final UnbindResponseCallback callback;
    final String message;

    MessageShowTask(UnbindResponseCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    public void run() {
        ToastUtils2.show(this.message);
    }
}
