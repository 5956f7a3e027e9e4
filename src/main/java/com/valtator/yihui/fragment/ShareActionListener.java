/*
 * Reports the outcome of a share through the share SDK's listener. Each of the three callbacks
 * clears UserSession.isSharing and writes a log line, then shows a success, failure or cancel
 * toast built from two strings.
 */
package com.valtator.yihui.fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final DrawPageFragment fragment;

    ShareActionListener(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    //用户完成分享后调用
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        LogUtils2.debug(DrawPageFragment.TAG, "-----------onComplete----------");
        UserSession.isSharing = false;
        // When action is 9 the success toast is skipped; the sharing flag has already been cleared
        // above.
        if (action == 9) {
            return;
        }
        // The two strings are joined with no separator, for example the share label directly
        // followed by the success label.
        ToastUtils2.show(fragment.getString(R.string.menu_share) + fragment.getString(R.string.success));
    }

    //分享出现错误是调用
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtils2.error(DrawPageFragment.TAG, "-----------onError----------");
        UserSession.isSharing = false;
        ToastUtils2.show(fragment.getString(R.string.menu_share) + fragment.getString(R.string.fail));
    }

    //分享取消时调用
    @Override
    public void onCancel(Platform platform, int action) {
        LogUtils2.debug(DrawPageFragment.TAG, "-----------onCancel----------");
        UserSession.isSharing = false;
        ToastUtils2.show(fragment.getString(R.string.dialog_cancel_text) + fragment.getString(R.string.menu_share));
    }
}
