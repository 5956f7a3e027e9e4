/*
 * Prepares the playback canvas for PlayBackFragment: reuses or creates a PlayCanvasFrame, wires
 * its signature view to the stroke listener and current page, restores the saved pen size and
 * color when a notebook is loaded, and records the board size. Attaching the frame is posted to
 * the UI thread through DrawViewAttachTask, and page loading waits for SignatureLayoutListener
 * after layout.
 */
package com.valtator.yihui.fragment;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PlayCanvasFrame;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.manager.PenSettingsManager;

/**
 * 笔迹回放画板设置
 */
class PlaybackCanvasSetupTask implements Runnable {
    final PlayBackFragment fragment;

    /**
     * Constructor
     * @param fragment  PlayBackFragment实例
     */
    PlaybackCanvasSetupTask(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LogUtils2.debug(PlayBackFragment.TAG, "initDrawBroad()");
        // Unlike the main-page setup, a frame is created only when none exists, so repeated runs
        // keep the same frame.
        if (null == fragment.canvasFrame) {
            fragment.canvasFrame = new PlayCanvasFrame(fragment.getContext());
        }
        fragment.signatureView = fragment.canvasFrame.signatureView;
        if (null != fragment.signatureView) {
            // 启动回调监听
            fragment.signatureView.setPageDrawView(fragment.strokeListener);
            fragment.signatureView.setZOrderOnTop(true);
            fragment.signatureView.setZOrderMediaOverlay(true);
            // 前台正在显示的page
            int currentPage = UserSession.getCurrentPage();
            fragment.onPageChange(currentPage);
        }
        // Pen settings are restored only when a notebook is loaded; with nothing saved they
        // default to size 2 and the black menu color.
        if (null != fragment.notebook) {
            // 读取保存的笔粗细和颜色
            int size = PreferenceUtils.getInt(fragment.getContext(),
                    UserSession.getKeyPrefix() + "_size", 2);
            int color = PreferenceUtils.getInt(fragment.getContext(),
                            UserSession.getKeyPrefix() + "_color",
                            ContextCompat.getColor(fragment.app, R.color.colors_menu_black));
            PenSettingsManager.getInstance().setPenColor(color);
            PenSettingsManager.getInstance().setPenSize((float) size);
            // The manager keeps the restored values even when there is no view to apply them to.
            if (null != fragment.signatureView) {
                fragment.signatureView.setPenColor(PenSettingsManager.getInstance().getPenColor());
                fragment.signatureView.setPenSize(PenSettingsManager.getInstance().getPenSize());
            }
        }
        UserSession.setCanvasSize(
                fragment.binding.drawBoardFrame.getWidth(), fragment.binding.drawBoardFrame.getHeight());
        // 布局完成后加载页面
        fragment.canvasFrame.getViewTreeObserver().addOnGlobalLayoutListener(
                new SignatureLayoutListener(this));
        Activity activity = fragment.getActivity();
        // Skipped when the activity is gone or finishing, in which case the frame is not attached.
        if (null != activity && !activity.isFinishing()) {
            activity.runOnUiThread(new DrawViewAttachTask(this));
        }
    }
}
