/*
 * Saves the result field's text to the session under the HWR text key after every change.
 */
package com.valtator.yihui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valtator.yihui.common.UserSession;

// 识别文本变化时保存
class HwrTextWatcher implements TextWatcher {
    final HwrRecognizeActivity activity;

    HwrTextWatcher(HwrRecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text always overwrites the stored value. Empty text clears it only while
        // keepSavedText is false, so setting that flag lets the field be emptied without losing
        // the saved copy.
        if (!TextUtils.isEmpty(s)) {
            UserSession.putString(UserSession.getHwrTextKey(), s.toString());
        } else if (!activity.keepSavedText) {
            UserSession.putString(UserSession.getHwrTextKey(), "");
        }
    }
}
