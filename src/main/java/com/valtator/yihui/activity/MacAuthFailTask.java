/*
 * Runnable that writes the authorize-fail string, then " MAC ", then the owning callback's text
 * into the activity's status text.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;

class MacAuthFailTask implements Runnable {
    final HwrTranslateCallback owner;

    MacAuthFailTask(HwrTranslateCallback hwrTranslateCallback) {
        this.owner = hwrTranslateCallback;
    }

    @Override
    public void run() {
        this.owner.activity.binding.statusText.setText(this.owner.activity.getString(R.string.authorize_fail) + " MAC " + this.owner.text);
    }
}
