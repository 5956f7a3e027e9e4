/*
 * Relays RxFFmpeg export events to PlayBackFragment: progress goes to the loading popup on the
 * main thread, finish shares the video and hides the export container, and cancel or error closes
 * the popups, with error also showing a failure toast.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.RxHelper;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * 导出进度更新
 */
class ExportProgressSubscriber extends RxFFmpegSubscriber {
    final PlayBackFragment fragment;

    /**
     * Constructor
     * @param fragment  PlayBackFragment实例
     */
    ExportProgressSubscriber(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.dismissDialogs();
        fragment.shareToApp();
        fragment.binding.exportContainer.removeAllViews();
        fragment.binding.exportContainer.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(final int progress, long progressTime) {
        // Progress is dropped while no loading popup is showing; shown values are capped at 100,
        // so 130 displays as 100.
        if (fragment.loadingPopup != null && fragment.loadingPopup.isShowing()) {
            // 更新进度条
            RxHelper.runOnMain(o -> fragment.loadingPopup.setProgress(Math.min(progress, 100)));
        }
    }

    @Override
    public void onCancel() {
        fragment.hidePopups();
    }

    @Override
    public void onError(String message) {
        fragment.hidePopups();
        ToastUtils.showShort(R.string.video_save_failed);
    }
}
