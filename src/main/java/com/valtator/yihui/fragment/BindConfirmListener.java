/*
 * Handles the two buttons of the bind prompt popup built by ShowBindPromptTask, reaching
 * MainFragment through that task's fragment field: confirm closes the popup and opens the device
 * link guide, while cancel clears the first-launch flag and closes it.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.activity.DeviceLinkGuideActivity;
import com.valtator.yihui.popup.ConfirmPopup;

    class BindConfirmListener implements ConfirmPopup.ConfirmCallback {
        final ShowBindPromptTask owner;

        BindConfirmListener(ShowBindPromptTask byTask) {
            this.owner = byTask;
        }


        @Override
        public void onConfirm(View v) {
            //跳转到绑定引导页面
            owner.fragment.confirmPopup.dismiss();
            owner.fragment.startActivity(DeviceLinkGuideActivity.class);
        }

        @Override
        public void cancel() {
            owner.fragment.firstLaunch = false;
            owner.fragment.confirmPopup.dismiss();
        }
    }
