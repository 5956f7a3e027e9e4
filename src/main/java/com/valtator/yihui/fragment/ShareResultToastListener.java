/*
 * Receives ShareSDK results for shares started from MainFragment. Each callback logs under
 * MainFragment's tag, resets AppData.isSharing so the flag never stays set after a finished share,
 * and shows a ToastUtils2 message made from two joined string resources.
 */
package com.valtator.yihui.fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valtator.yihui.R;
import com.valtator.yihui.common.AppData;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.util.HashMap;

    class ShareResultToastListener implements PlatformActionListener {
        final MainFragment fragment;

        ShareResultToastListener(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCancel(Platform p, int action) {
            LogUtils2.info(MainFragment.TAG, "-----------onCancel----------");
            AppData.isSharing = false;
            ToastUtils2.show(fragment.getString(R.string.dialog_cancel_text) +
                    fragment.getString(R.string.menu_share));
        }

        @Override
        public void onComplete(Platform p, int action, HashMap<String, Object> params) {
            LogUtils2.info(MainFragment.TAG, "-----------onComplete----------");
            AppData.isSharing = false;
            // With action 9 the share still clears the flag, but no success toast is shown.
            if (action != 9) {
                ToastUtils2.show(fragment.getString(R.string.menu_share) +
                        fragment.getString(R.string.success));
            }
        }

        @Override
        public void onError(Platform p, int action, Throwable throwable) {
            // Only a fixed marker is logged; the throwable's details are not recorded.
            LogUtils2.error(MainFragment.TAG, "-----------onError----------");
            AppData.isSharing = false;
            ToastUtils2.show(fragment.getString(R.string.menu_share) +
                    fragment.getString(R.string.fail));
        }
    }
