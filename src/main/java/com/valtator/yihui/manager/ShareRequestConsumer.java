/*
 * Consumes a boolean answer and, only when it is true, runs a ShareResultCallback through
 * RxHelper; that callback reads back this consumer's manager, content and extra fields.
 */
package com.valtator.yihui.manager;

import com.valtator.yihui.common.rx.RxHelper;

import io.reactivex.functions.Consumer;

class ShareRequestConsumer implements Consumer<Boolean> {
    final ShareManager shareManager;
    final String content;
    final String extra;

    ShareRequestConsumer(ShareManager shareManager, String content, String extra) {
        this.shareManager = shareManager;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public void accept(Boolean allow) throws Exception {
        if (allow) {
            RxHelper.execute(new ShareResultCallback(this));
        }
    }
}
