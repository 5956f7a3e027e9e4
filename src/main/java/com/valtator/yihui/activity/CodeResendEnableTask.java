/*
 * Runs when the countdown ends. It makes the verification-code button clickable again and restores
 * its default label, undoing what the tick task set. A null button is skipped.
 */
package com.valtator.yihui.activity;

// 倒计时结束，恢复获取验证码按钮
class CodeResendEnableTask implements Runnable {
    final RegesterCommonActivity.CodeCountdownController holder;

    CodeResendEnableTask(RegesterCommonActivity.CodeCountdownController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.get_code_common != null) {
            holder.activity.get_code_common.setClickable(true);
            holder.activity.get_code_common.setText("获取验证码");
        }
    }
}
