/*
 * Reads the page chosen by the intent into a string and shows it in the WebView with a matching
 * header title. Each case only picks a title resource and a raw resource. Loading is the same for
 * every page.
 */
package com.valtator.yihui.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.WebBaseBinding;

/**
 * Shows one of the app's own pages, chosen by the extra "type_key": 1 the operating guide, 2 the
 * terms of service, 3 the privacy policy. The pages ship with the app in res/raw.
 */
public class WebViewActivity extends BaseActivity {

    private WebBaseBinding binding;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
    }

    @Override
    protected void initViews() {
        int title;
        int page;
        // A missing extra defaults to 1. Any value other than 2 or 3, such as 7, also falls to the
        // operating guide.
        switch (getIntent().getIntExtra("type_key", 1)) {
            case 2:
                title = R.string.str_agree_sure;
                page = R.raw.terms_of_service;
                break;
            case 3:
                title = R.string.str_agree_sure2;
                page = R.raw.privacy_policy;
                break;
            default:
                title = R.string.drawer_operating;
                page = R.raw.operating_guide;
                break;
        }
        binding.tplTopHead.titleView.setText(title);
        // The page goes in as HTML text in UTF-8 with no base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, readPage(page), "text/html", "utf-8", null);
    }

    private String readPage(int page) {
        // The whole raw resource is read into one string, decoded as UTF-8.
        return ConvertUtils.inputStream2String(getResources().openRawResource(page), "UTF-8");
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
