/*
 * After a failed recognition request, this UI-thread task closes the dialog and clears any pending
 * message 22. It then sends 22 again if the network is connected, or shows a network-error toast
 * if not.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.NetworkUtil;
import com.valtator.yihui.common.utils.ToastUtils2;

// 识别请求失败后：有网络则重新发送，否则提示
class HwrNetworkRetryTask implements Runnable {
    final HwrRecognitionCallback holder;

    HwrNetworkRetryTask(HwrRecognitionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Without a handler nothing can be resent, so the task stops before touching the dialog.
        if (holder.activity.handler == null) {
            return;
        }
        holder.activity.dismissDialog();
        holder.activity.handler.removeMessages(22);
        if (NetworkUtil.isConnected(holder.activity)) {
            holder.activity.handler.sendEmptyMessage(22);
        } else {
            ToastUtils2.show(R.string.network_error_tip);
        }
    }
}
