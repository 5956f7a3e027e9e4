/*
 * Clickable text span for the login screen. A tap opens WebViewActivity with type_key set to 2 in
 * its extras, and the span is drawn in the app's green click colour without an underline.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;

class LoginTermsSpan extends ClickableSpan {
    final LoginActivity activity;

    LoginTermsSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", 2);
        activity.openActivity(WebViewActivity.class, bundle);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(ContextCompat.getColor(activity, R.color.app_click_text_green));
        textPaint.setUnderlineText(false);
    }
}
