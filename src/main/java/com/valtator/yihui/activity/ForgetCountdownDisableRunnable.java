/*
 * Shows one countdown tick on the forget page's get-code button: it stops taking clicks and shows
 * the seconds left, or nothing happens if the button is null.
 */
package com.valtator.yihui.activity;

class ForgetCountdownDisableRunnable implements Runnable {
    final ForgetCommonActivity.CountdownTask owner;

    ForgetCountdownDisableRunnable(ForgetCommonActivity.CountdownTask countdownTask) {
        this.owner = countdownTask;
    }

    @Override
    public void run() {
        if (this.owner.activity.get_code_common != null) {
            this.owner.activity.get_code_common.setClickable(false);
            this.owner.activity.get_code_common.setText(this.owner.activity.countdownSeconds + "秒后重新获取");
        }
    }
}
