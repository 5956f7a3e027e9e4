/*
 * Acts on the result of a permission request for sharing from MainFragment. When permission is
 * granted, it starts the share on a background thread through RxHelper: a single-page share for
 * the WeChat friends name and a multi-page share for every other platform name. When permission is
 * denied, it does nothing and shows no message.
 */
package com.valtator.yihui.fragment;

import cn.sharesdk.wechat.friends.Wechat;

import com.valtator.yihui.common.rx.RxHelper;

import io.reactivex.functions.Consumer;

    class ShareAfterPermissionConsumer implements Consumer<Boolean> {
        final MainFragment fragment;
        final String platformName;
        final int shareMode;

        ShareAfterPermissionConsumer(MainFragment fragment, String platformName, int shareMode) {
            this.fragment = fragment;
            this.platformName = platformName;
            this.shareMode = shareMode;
        }

        @Override
        public void accept(Boolean granted) throws Exception {
            // A null Boolean would throw here on unboxing.
            if (granted) {
                final String name = this.platformName;
                final int mode = this.shareMode;
                RxHelper.runInBackground(v -> {
                    if (Wechat.NAME.equals(name)) {
                        fragment.shareSinglePage(name, mode);
                    } else {
                        fragment.shareMultiplePages(name, mode);
                    }
                });
            }
        }
    }
