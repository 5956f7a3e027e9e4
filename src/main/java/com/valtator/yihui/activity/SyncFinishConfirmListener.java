/*
 * Handles both buttons of the sync-finished popup. Either button dismisses it, and confirm also
 * opens the vertical notebook display with fun_type set to 1.
 */
package com.valtator.yihui.activity;

import android.content.Intent;
import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

class SyncFinishConfirmListener implements ConfirmPopup.ConfirmCallback {
    final DrawPageActivity activity;

    SyncFinishConfirmListener(DrawPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        activity.syncFinishPopup.dismiss();
        //进入回显界面
        Intent intent = new Intent(activity, NotebookDisplayVerticalActivity.class);
        intent.putExtra("fun_type", 1);
        activity.startActivity(intent);
    }

    @Override
    public void cancel() {
        activity.syncFinishPopup.dismiss();
    }
}
