/*
 * Share callback for the recognition screen that turns each outcome into a toast for cancelled,
 * completed or failed; the platform id is ignored for cancel and error.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.ShareManager;

class ShareResultListener implements ShareManager.OnShareListener {
    final HwrRecognizeActivity activity;

    ShareResultListener(final HwrRecognizeActivity argActivity) {
        activity = argActivity;
    }

	@Override
    public void onShareCanceled(final int platform) {
        ToastUtils2.show(R.string.ssdk_oks_share_canceled);
    }

	@Override
    public void onShareCompleted(final int platform) {
		// Platform 9 completes without the success toast; every other platform id shows it.
		if (platform != 9) {
			ToastUtils2.show(R.string.ssdk_oks_share_completed);
        }
    }

	@Override
    public void onError(final int platform) {
        ToastUtils2.show(R.string.ssdk_oks_share_failed);
    }
}
