/*
 * Handles a share choice from the share-video popup for PlayBackFragment. An empty page is refused
 * with a toast; otherwise the clicked view's id picks the share target. With no exported video
 * path recorded, a new export session view is placed in the hidden export container and the
 * exporter's state decides the next step; with a path already recorded the video is shared at
 * once.
 */
package com.valtator.yihui.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.manager.VideoExportManager;
import com.valtator.yihui.popup.ProgressLoadingPopup;
import com.valtator.yihui.popup.ShareVideoPopup;

/**
 * 分享到其他应用
 */
class ShareOptionListener implements ShareVideoPopup.ShareVideoCallback {
    final PlayBackFragment fragment;

    /**
     * Constructor
     * @param fragment  PlayBackFragment实例
     */
    ShareOptionListener(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 分享到其他应用
     */
    @Override
    public void onShare(View view, int mode) {
        // Checked before anything else, so an empty page never sets a share target or starts an
        // export.
        if (fragment.emptyPage) {
            fragment.hidePopups();
            ToastUtils.showShort(R.string.str_empty_tab_cannot_be_played_back);
            return;
        }
        // Ids other than the two handled leave the previous share target unchanged.
        switch (view.getId()) {
            case R.id.qq:
                fragment.shareTarget = QQ.NAME;
                break;

            case R.id.wechat:
                fragment.shareTarget = Wechat.NAME;
                break;
            default:
                break;
        }
        // 检测是否已经导出
        if (VideoExportManager.getInstance().videoPath == null
                || TextUtils.isEmpty(VideoExportManager.getInstance().videoPath)) {
            // The container is made INVISIBLE rather than GONE, so it keeps its layout space while
            // hosting the new export session view unseen.
            fragment.binding.exportContainer.setVisibility(View.INVISIBLE);
            fragment.binding.exportContainer.removeAllViews();
            fragment.binding.exportContainer.addView(VideoExportManager.getInstance().startSession(fragment.getActivity()));
            fragment.refreshPenColorMenu();

            // 检测导出状态
            VideoExportManager.ExportState state = VideoExportManager.getInstance().getState();
            switch (state) {
                case BUSY:
                    fragment.hidePopups();
                    // The popup is created on first use and reused on later shares.
                    if (null == fragment.loadingPopup) {
                        fragment.loadingPopup = new ProgressLoadingPopup(fragment.getPlayBackActivity(),
                                fragment.getString(R.string.video_save_to_local), true);
                    }
                    fragment.loadingPopup.showPopupWindow();
                    VideoExportManager.getInstance().setSubscriber(fragment.exportSubscriber);
                    break;

                // IDLE only closes the popups, without sharing.
                case IDLE:
                    fragment.hidePopups();
                    break;

                case ERROR:
                    fragment.hidePopups();
                    if (fragment.emptyPage) {
                        ToastUtils.showShort(R.string.str_empty_tab_cannot_be_played_back);
                    } else {
                        ToastUtils.showShort(R.string.video_save_failed);
                    }
                    LogUtils2.error(PlayBackFragment.TAG, "\u5bfc\u51fa\u89c6\u9891\u51fa\u9519");
                    break;

                // An export that already succeeded is shared immediately, and the container is
                // cleared and hidden, the same cleanup ExportProgressSubscriber.onFinish does.
                case SUCCESS:
                    fragment.shareToApp();
                    fragment.binding.exportContainer.removeAllViews();
                    fragment.binding.exportContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // 分享到其他应用
            fragment.shareToApp();
        }
    }
}
