/*
 * Receives the unlock outcome. begin shows the unlock-failure toast. finish marks session data as
 * changed, shows the success toast, refreshes the lock state and then reloads the list on the UI
 * thread.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.callback.ActionCallback;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ToastUtils2;

// 解锁结果回调
class CollectUnlockListener implements ActionCallback {
    final CollectActivity activity;

    CollectUnlockListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void begin() {
        ToastUtils2.show(R.string.unlock_fail);
    }

    @Override
    public void finish() {
        UserSession.setDataChanged(true);
        ToastUtils2.show(R.string.unlock_success);
        activity.refreshLockState();
        // refreshLockState runs on the caller's thread first; only the adapter refresh is posted
        // through runOnUiThread.
        activity.runOnUiThread(new CollectUnlockSuccessTask(this));
    }


}
