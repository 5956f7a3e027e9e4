/*
 * Handles the main page's confirm popup. Both buttons dismiss it, and confirming also starts the
 * vertical notebook display from the activity's context with a fun_type extra of 1.
 */
package com.valtator.yihui.activity;

import android.content.Intent;
import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

/**
 * 打开笔记
 */
class OpenNotebookListener implements ConfirmPopup.ConfirmCallback {
    final MainActivity activity;

    OpenNotebookListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm(View view) {
        this.activity.confirmPopup.dismiss();
        Intent intent = new Intent(this.activity.context, NotebookDisplayVerticalActivity.class);
        intent.putExtra("fun_type", 1);
        this.activity.context.startActivity(intent);
    }

    @Override
    public void cancel() {
        this.activity.confirmPopup.dismiss();
    }
}
