package com.valtator.yihui.activity;

class DelayedRefreshTask2 implements Runnable {

    final LanguageOptionClickListener holder;

    DelayedRefreshTask2(LanguageOptionClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.adapter.popup.dismiss();
    }
}
