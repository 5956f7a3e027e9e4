/*
 * Makes a span of main-page text open the web view activity with type_key 2 when tapped.
 * updateDrawState colours it in the app's green link colour and removes the underline that
 * clickable spans draw by default.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;

/**
 * 首页文本链接SPAN类，点击打开网页页面
 */
class ServiceLinkSpan extends ClickableSpan {
    final MainActivity activity;

    ServiceLinkSpan(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The value selects what the web view shows; PrivacyPolicySpan uses 3 for its link.
        bundle.putInt("type_key", 2);
        this.activity.openActivity(WebViewActivity.class, bundle);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.app_click_text_green));
        textPaint.setUnderlineText(false);
    }
}
