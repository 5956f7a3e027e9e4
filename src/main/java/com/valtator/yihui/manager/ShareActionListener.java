/*
 * Receives the share SDK's result for one platform action and turns it into the manager's callback
 * and cleanup. Each outcome maps to onShareCanceled, onShareCompleted or onError on the manager's
 * share callback, with the action code passed through unchanged. The callback and the dialog are
 * both optional and are skipped when null, so release still runs when neither is set.
 */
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
    public void onCancel(Platform platform, int action) {
        LogUtils2.debug(ShareManager.TAG, "-----------onCancel----------");
        // The flag is cleared before the callback runs, so it is reset even if the callback throws
        // and the later steps are skipped.
        UserSession.isSharing = false;
        if (shareManager.shareCallback != null) {
            shareManager.shareCallback.onShareCanceled(action);
        }
        if (shareManager.shareDialog != null) {
            shareManager.shareDialog.dismiss();
        }
        shareManager.release();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        LogUtils2.debug(ShareManager.TAG, "-----------onComplete----------");
        UserSession.isSharing = false;
        if (shareManager.shareCallback != null) {
            shareManager.shareCallback.onShareCompleted(action);
        }
        if (shareManager.shareDialog != null) {
            shareManager.shareDialog.dismiss();
        }
        shareManager.release();
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        LogUtils2.debug(ShareManager.TAG, "-----------onError----------");
        UserSession.isSharing = false;
        if (shareManager.shareCallback != null) {
            shareManager.shareCallback.onError(action);
        }
        if (shareManager.shareDialog != null) {
            shareManager.shareDialog.dismiss();
        }
        shareManager.release();
    }
}
