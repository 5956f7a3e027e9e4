/*
 * Created by PlaybackCanvasSetupTask and attached to the frame's view tree, so page loading is
 * deferred until the frame's first global layout pass.
 */
package com.valtator.yihui.fragment;

import android.view.ViewTreeObserver;

/**
 * 签名布局监听器
 */
class SignatureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlaybackCanvasSetupTask owner;

    /**
     * Constructor
     * @param task  画布设置
     */
    SignatureLayoutListener(PlaybackCanvasSetupTask task) {
        this.owner = task;
    }

    /**
     * 布局完成后移除监听并加载页面
     */
    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not reload the page.
        owner.fragment.canvasFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.fragment.loadPage();
    }
}
