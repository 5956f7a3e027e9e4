/*
 * Clickable text span on the login screen: a tap opens WebViewActivity with type_key set to 3, and
 * the span is drawn in the app's green click colour without an underline.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;

class WebLinkSpan extends ClickableSpan{
    final LoginActivity activity;

    WebLinkSpan(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", 3);
        activity.openActivity(WebViewActivity.class, bundle);
    }

    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(activity, R.color.app_click_text_green));
        ds.setUnderlineText(false);
    }
}
