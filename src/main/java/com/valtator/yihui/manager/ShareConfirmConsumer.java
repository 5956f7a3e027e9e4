/*
 * Consumes a boolean answer and, only when it is true, starts a new ShareTask of the manager with
 * the content and the share type's string form; false does nothing.
 */
package com.valtator.yihui.manager;

import io.reactivex.functions.Consumer;

class ShareConfirmConsumer implements Consumer<Boolean> {
    final ShareManager shareManager;
    final String content;
    final ShareManager.SHARE_TYPE shareType;

    ShareConfirmConsumer(ShareManager shareManager, String content, ShareManager.SHARE_TYPE shareType) {
        this.shareManager = shareManager;
        this.content = content;
        this.shareType = shareType;
    }

    @Override
    public void accept(Boolean allow) throws Exception {
        if (allow) {
            shareManager.new ShareTask().execute(content, shareType.toString());
        }
    }

}
