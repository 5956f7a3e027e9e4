package com.valtator.yihui.activity;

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
        // Visibility 8 is GONE. This is posted to the UI thread by the receiver when message type
        // 11 arrives.
        this.receiver.activity.binding.footerBinding.syncingProgress.setVisibility(8);
    }
}
