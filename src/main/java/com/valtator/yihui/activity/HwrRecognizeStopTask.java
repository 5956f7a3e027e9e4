/*
 * Ends the recognition state without checking the handler or touching message 22. It closes the
 * dialog and sets the pen's recognition status back to NONE.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.PEN_RECO_STATUS;
import com.valtator.yihui.afsdk.PenManager;

// 结束识别状态
class HwrRecognizeStopTask implements Runnable {
    final HwrRecognizeActivity activity;

    HwrRecognizeStopTask(HwrRecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissDialog();
        PenManager.getInstance().setRecoStatus(PEN_RECO_STATUS.NONE);
    }
}
