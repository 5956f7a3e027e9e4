/*
 * Receives ShareSDK results for shares started from PlayBackFragment. Each outcome logs under the
 * fragment's tag, clears the global AppData.isSharing flag and shows a short toast made by joining
 * two string resources. Because all three paths clear the flag, it never stays set after a share
 * ends by any route.
 */
package com.valtator.yihui.fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.AppData;
import com.valtator.yihui.common.utils.LogUtils2;

import java.util.HashMap;

class PlaybackShareResultListener implements PlatformActionListener {
    final PlayBackFragment fragment;

    PlaybackShareResultListener(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Platform p, int action) {
        LogUtils2.info(PlayBackFragment.TAG, "-----------onCancel----------");
        AppData.isSharing = false;
        ToastUtils.showShort(fragment.getString(R.string.dialog_cancel_text) +
                fragment.getString(R.string.menu_share));
    }

    @Override
    public void onComplete(Platform p, int action, HashMap<String, Object> params) {
        LogUtils2.info(PlayBackFragment.TAG, "-----------onComplete----------");
        AppData.isSharing = false;
        // A completion with action 9 still clears the flag but shows no success toast.
        if (action != 9) {
            ToastUtils.showShort(fragment.getString(R.string.menu_share) +
                    fragment.getString(R.string.success));
        }
    }

    @Override
    public void onError(Platform p, int action, Throwable throwable) {
        // Only the fixed marker line is logged; the throwable itself is not written anywhere.
        LogUtils2.error(PlayBackFragment.TAG, "-----------onError----------");
        AppData.isSharing = false;
        ToastUtils.showShort(fragment.getString(R.string.menu_share) +
                fragment.getString(R.string.fail));
    }
}
