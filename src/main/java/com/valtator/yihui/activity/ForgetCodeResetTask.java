/*
 * Runnable run when the countdown ends: it makes the verification code button clickable again and
 * restores its label, doing nothing if the button field is null.
 */
package com.valtator.yihui.activity;

import android.widget.Button;

class ForgetCodeResetTask implements Runnable {
    final ForgetCommonActivity.CountdownTask parent;

    ForgetCodeResetTask(ForgetCommonActivity.CountdownTask countdownTask) {
        this.parent = countdownTask;
    }

    @Override public void run() {
        Button get_code_common = parent.activity.get_code_common;
        if (get_code_common != null) {
            get_code_common.setClickable(true);
            parent.activity.get_code_common.setText("获取验证码");
        }
    }
}
