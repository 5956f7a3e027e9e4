/*
 * Copies the current PenSettingsManager color and size onto the playback signature view and
 * redraws it; does nothing when no signature view exists.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.manager.PenSettingsManager;

/**
 * 更新笔样式
 */
class PenStyleRefresher implements Runnable {
    final PlayBackFragment fragment;

    /**
     * Constructor
     * @param fragment   PlayBackFragment实例
     */
    PenStyleRefresher(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (null != fragment.signatureView) {
            fragment.signatureView.setPenColor(PenSettingsManager.getInstance().getPenColor());
            fragment.signatureView.setPenSize(PenSettingsManager.getInstance().getPenSize());
            // Requests a redraw so the new style appears at once.
            fragment.signatureView.invalidate();
        }
    }
}
