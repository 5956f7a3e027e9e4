/*
 * A Runnable that, when run, dismisses the popup reached through its owning language-option
 * listener's adapter.
 */
package com.valtator.yihui.activity;

class DismissPopupRunnable implements Runnable {
    final LanguageOptionClickListener owner;

    DismissPopupRunnable(LanguageOptionClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.adapter.popup.dismiss();
    }
}
