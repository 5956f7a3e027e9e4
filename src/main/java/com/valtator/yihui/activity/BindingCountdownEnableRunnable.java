/*
 * Ends a countdown on the host activity's get-code button: it takes clicks again and shows its
 * resting label, or nothing happens if the button reference is null.
 */
package com.valtator.yihui.activity;

class BindingCountdownEnableRunnable implements Runnable {
    final BindingCommonActivity.BindingCountdownHost owner;

    BindingCountdownEnableRunnable(BindingCommonActivity.BindingCountdownHost bindingCountdownHost) {
        this.owner = bindingCountdownHost;
    }

    @Override
    public void run() {
        if (this.owner.activity.get_code_common != null) {
            this.owner.activity.get_code_common.setClickable(true);
            this.owner.activity.get_code_common.setText("获取验证码");
        }
    }
}
