/*
 * Puts translated text into the result view. It does nothing when the view is missing, the result
 * is null or its text is empty, so earlier text stays.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;

import com.valtator.yihui.bean.TransResultBean;

class TranslationTextUpdater implements Runnable {
    final TransResultBean result;
    final HwrTranslateResultCallback owner;

    TranslationTextUpdater(HwrTranslateResultCallback owner, TransResultBean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.activity.binding.resultText != null && result != null && !TextUtils.isEmpty(result.getData())) {
            owner.activity.binding.resultText.setText(result.getData());
        }
    }
}
