package com.valtator.yihui.activity;

class DelayedRefreshTask1 implements Runnable {

    final LanguageOptionClickListener holder;

    DelayedRefreshTask1(LanguageOptionClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.adapter.popup.dismiss();
    }
}
