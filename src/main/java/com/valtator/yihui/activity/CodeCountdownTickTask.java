/*
 * Runs on each countdown tick. It keeps the verification-code button unclickable and writes the
 * activity's remaining seconds onto it. If the button is null, nothing changes.
 */
package com.valtator.yihui.activity;

// 倒计时中刷新获取验证码按钮
class CodeCountdownTickTask implements Runnable {
    final RegesterCommonActivity.CodeCountdownController holder;

    CodeCountdownTickTask(RegesterCommonActivity.CodeCountdownController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.get_code_common != null) {
            holder.activity.get_code_common.setClickable(false);
            holder.activity.get_code_common.setText(holder.activity.countdownSeconds + "秒后重新获取");
        }
    }
}
