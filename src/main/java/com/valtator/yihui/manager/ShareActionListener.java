package com.valtator.yihui.manager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;

import java.util.HashMap;

/**
 * All three outcomes follow the same order: clear the sharing flag, notify the callback, dismiss
 * the dialog, then release the manager.
 */
class ShareActionListener implements PlatformActionListener {
    final ShareManager shareManager;

    ShareActionListener(ShareManager shareManager) {
        this.shareManager = shareManager;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        LogUtils2.debug(ShareManager.TAG, "-----------onCancel----------");
        // Cleared before the callback runs, so a callback that starts a new share sees the flag
        // already reset.
        UserSession.isSharing = false;
        if (shareManager.shareCallback != null) {
            shareManager.shareCallback.onShareCanceled(arg1);
        }
        if (shareManager.shareDialog != null) {
            shareManager.shareDialog.dismiss();
        }
        // Release runs last because the lines above still read shareCallback and shareDialog from
        // the manager.
        shareManager.release();
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        LogUtils2.debug(ShareManager.TAG, "-----------onComplete----------");
        UserSession.isSharing = false;
        if (shareManager.shareCallback != null) {
            shareManager.shareCallback.onShareCompleted(arg1);
        }
        if (shareManager.shareDialog != null) {
            shareManager.shareDialog.dismiss();
        }
        shareManager.release();
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        LogUtils2.debug(ShareManager.TAG, "-----------onError----------");
        UserSession.isSharing = false;
        if (shareManager.shareCallback != null) {
            shareManager.shareCallback.onError(arg1);
        }
        if (shareManager.shareDialog != null) {
            shareManager.shareDialog.dismiss();
        }
        shareManager.release();
    }
}
