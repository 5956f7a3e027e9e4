package com.valtator.yihui.activity;

import android.view.View;

/**
 * 隐藏加载同步进度框
 */
class HideLoadingRunnable implements Runnable {
    final DrawPageMessageReceiver receiver;

    HideLoadingRunnable(DrawPageMessageReceiver drawPageMessageReceiver) {
        this.receiver = drawPageMessageReceiver;
    }

    @Override
    public void run() {
        // This is posted to the UI thread by the receiver when message type 11 arrives.
        this.receiver.activity.binding.footerBinding.syncingProgress.setVisibility(View.GONE);
    }
}
