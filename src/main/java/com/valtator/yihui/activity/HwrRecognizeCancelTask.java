package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.PEN_RECO_STATUS;
import com.valtator.yihui.afsdk.PenManager;

// 取消识别
class HwrRecognizeCancelTask implements Runnable {
    final HwrRecognizeActivity activity;

    HwrRecognizeCancelTask(HwrRecognizeActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels any pending resend (message 22), closes the dialog, and resets the status. It does
     * nothing if the handler is gone.
     */
    @Override
    public void run() {
        if (activity.handler == null) {
            return;
        }
        activity.handler.removeMessages(22);
        activity.dismissDialog();
        PenManager.getInstance().setRecoStatus(PEN_RECO_STATUS.NONE);
    }
}
