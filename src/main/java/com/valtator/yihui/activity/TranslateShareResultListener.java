/*
 * Share result callbacks for HwrTranslateActivity that show a toast for a failed, cancelled or
 * completed share. A completed share whose action is 9 shows no toast.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.ShareManager;

class TranslateShareResultListener implements ShareManager.ShareListener {
    final HwrTranslateActivity activity;

    TranslateShareResultListener(HwrTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int action) {
        ToastUtils2.showToast(R.string.ssdk_oks_share_failed);
    }

    @Override
    public void onShareCanceled(int action) {
        ToastUtils2.showToast(R.string.ssdk_oks_share_canceled);
    }

    @Override
    public void onShareCompleted(int action) {
        if (action != 9)
            ToastUtils2.showToast(R.string.ssdk_oks_share_completed);
    }
}
