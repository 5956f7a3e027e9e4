package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

/**
 * Buttons of the draw screens' bind-pen prompt: confirm opens the device link guide, cancel closes the prompt.
 */
class BindPenConfirmListener implements ConfirmPopup.ConfirmCallback {
    /**
     * The activity and its bindPenPopup are reached through the runnable that showed the prompt.
     */
    final DrawBaseConfirmRunnable owner;

    BindPenConfirmListener(DrawBaseConfirmRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onConfirm(View v) {
        // Both buttons close the prompt first, and only confirm then moves on to the link guide.
        owner.activity.bindPenPopup.dismiss();
        owner.activity.startActivity(DeviceLinkGuideActivity.class);
    }

    @Override
    public void cancel() {
        owner.activity.bindPenPopup.dismiss();
    }
}
