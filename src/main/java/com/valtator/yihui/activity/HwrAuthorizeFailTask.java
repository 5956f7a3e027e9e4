/*
 * Runnable run after authorization fails. It hides the loading view and shows a confirm popup
 * whose body carries the error code taken from the TagHolder's tag.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.popup.ConfirmPopup;

class HwrAuthorizeFailTask implements Runnable {
    final HwrRecognizeActivity activity;
    final TagHolder authorizeResult;

    HwrAuthorizeFailTask(HwrRecognizeActivity hwrRecognizeActivity, TagHolder holder) {
        this.activity = hwrRecognizeActivity;
        this.authorizeResult = holder;
    }

    @Override public void run() {
        activity.hideLoading();
        // A null tag leaves the code empty, so the body is just the failure text, a newline and a
        // space.
        String code = "";
        if (authorizeResult.getTag() != null) {
            code = (String) authorizeResult.getTag();
        }
        // The popup and its listener are made only on first use; later runs reuse them, so the
        // body keeps the code from the first failure.
        if (activity.confirmPopup == null) {
            activity.confirmPopup = new ConfirmPopup(activity,
                    activity.getResources().getString(R.string.authorize_fail),
                    activity.getResources().getString(R.string.authorize_fail) + "\n " + code,
                    activity.getResources().getString(R.string.title_retry),
                    activity.getResources().getString(R.string.dialog_cancel_text),
                    true, true);
            activity.confirmPopup.setListener(new HwrAuthorizeConfirmListener(this));
        }
        activity.confirmPopup.showPopupWindow();
    }
}
