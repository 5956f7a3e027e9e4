/*
 * Shows one countdown tick on the bound host activity's get-code button: the button stops taking
 * clicks and its text shows the seconds left.
 */
package com.valtator.yihui.activity;

class BindingCountdownDisableRunnable implements Runnable {
    final BindingCommonActivity.BindingCountdownHost owner;

    BindingCountdownDisableRunnable(BindingCommonActivity.BindingCountdownHost bindingCountdownHost) {
        this.owner = bindingCountdownHost;
    }

    @Override
    public void run() {
        // The button reference may be null, and then the tick does nothing.
        if (this.owner.activity.get_code_common != null) {
            this.owner.activity.get_code_common.setClickable(false);
            this.owner.activity.get_code_common.setText(this.owner.activity.countdownSeconds + "秒后重新获取");
        }
    }
}
