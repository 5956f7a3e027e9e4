/*
 * Builds a new CanvasFrame for MainFragment, stores it and its signature view on the fragment,
 * restores the saved pen color and size, records createPageLayout's size in UserSession and swaps
 * the frame into that layout. Drawing the items waits for CanvasLayoutListener, which fires after
 * the frame's first layout pass.
 */
package com.valtator.yihui.fragment;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ContextHolder;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.manager.PenSettingsManager;

import java.util.List;

/**
 * 画布设置
 */
class CanvasSetupTask implements Runnable {
    final com.valtator.yihui.fragment.MainFragment fragment;
    /**
     * Raw list passed on unchanged to drawItems once the frame is laid out.
     */
    final List items;

    /**
     * Constructor
     * @param fragment  MainFragment实例
     */
    CanvasSetupTask(MainFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // Every run creates a new frame, replacing any frame the fragment held before.
        fragment.canvasFrame = new CanvasFrame(fragment.getContext());
        fragment.signatureView = fragment.canvasFrame.signatureView;
        // Without a signature view the page and pen steps are skipped, but the size is still
        // recorded and the frame is still attached.
        if (null != fragment.signatureView) {
            fragment.signatureView.setZOrderOnTop(true);
            fragment.signatureView.setZOrderMediaOverlay(true);
            // 前台正在显示的page
            int currentPage = UserSession.getCurrentPage();
            fragment.onPageChange(currentPage);
            if (null != fragment.noteStore) {
                // 读取保存的笔粗细和颜色
                int size = PreferenceUtils.getInt(
                        ContextHolder.getContext(),
                        UserSession.getKeyPrefix() + "_size", 2);
                // Both values are keyed by the session's key prefix; with nothing saved they
                // default to size 2 and the black menu color.
                int color = PreferenceUtils.getInt(
                        ContextHolder.getContext(),
                                UserSession.getKeyPrefix() + "_color",
                                ContextCompat.getColor(ContextHolder.getContext(), R.color.colors_menu_black));
                // The manager is written first and the view reads back from it, so both hold the
                // same values.
                PenSettingsManager.getInstance().setPenColor(color);
                PenSettingsManager.getInstance().setPenSize((float) size);
                fragment.signatureView.setPenColor(PenSettingsManager.getInstance().getPenColor());
                fragment.signatureView.setPenSize(PenSettingsManager.getInstance().getPenSize());
            }
        }
        UserSession.setCanvasSize(fragment.binding.createPageLayout.getWidth(), fragment.binding.createPageLayout.getHeight());

        // 布局完成后绘制内容
        fragment.canvasFrame.getViewTreeObserver().addOnGlobalLayoutListener(
                new CanvasLayoutListener(this));

        fragment.binding.createPageLayout.removeAllViews();
        fragment.binding.createPageLayout.addView(fragment.canvasFrame);
        // 前置画布设置
        fragment.applyPenSettings();
    }
}
