/*
 * Shows a source text and its translation. The source and pen come from the extras. If the shared
 * AuthManager does not report the pen as authorised yet, the MAC is authorised through AhUtil and
 * HwrTranslateCallback carries the text onward. Otherwise the translation starts at once.
 * translate reads the target language from the same preference the recognition screen writes, and
 * results go to HwrTranslateResultCallback.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.ActivityHwrTranslateBinding;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.manager.ShareManager;

import nq.com.ahlibrary.utils.AhUtil;
import nq.com.ahlibrary.utils.AuthManager;
import nq.com.ahlibrary.utils.NQSpeechUtils;

/**
 * Translates recognised text (extras text, source_language) for a linked pen (extra mac): unless
 * the pen is authorised already, its MAC is authorised first, and a refusal is shown instead of
 * the translation. The title's right icon shares the translation.
 */
public class HwrTranslateActivity extends BaseActivity {
    ActivityHwrTranslateBinding binding;
    String sourceLanguage;
    private String text;
    private String mac;

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hwr_translate);
    }

    @Override
    protected void initData() {
        text = getIntent().getStringExtra("text");
        sourceLanguage = getIntent().getStringExtra("source_language");
        // All three extras are the ones HwrRecognizeActivity.requestTranslation puts in.
        mac = getIntent().getStringExtra("mac");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_translate_title);
        ImageView shareButton = findViewById(R.id.iv_right);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.icon_main_share_selector);
        // Shares whatever resultText holds at the moment of the click.
        shareButton.setOnClickListener(v -> new ShareManager(this).share(binding.resultText.getText().toString(),
                ShareManager.SHARE_TYPE.TEXT, new TranslateShareResultListener(this)));
        // The source text is shown at once, before any translation arrives.
        binding.tvResult.setText(text);
        if (AuthManager.getInstance().isbAuthStatus()) {
            translate(sourceLanguage, text);
        } else {
            AhUtil.authorizeMac(this, mac, new HwrTranslateCallback(this, text));
        }
    }

    void translate(String from, String text) {
        // Read at each call, with "en" when no target is saved.
        String to = PreferenceUtils.getString(this, "sp_key_to_language", "en");
        NQSpeechUtils.translate(from, to, text, new HwrTranslateResultCallback(this));
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
