package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.bean.LanguageBean;
import com.valtator.yihui.common.utils.NetUtils;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.PenSettingsManager;

class LanguageClickListener implements android.view.View.OnClickListener {
    final LanguageBean bean;
    final LanguageAdapter outer;

    LanguageClickListener(LanguageAdapter languageadapter, LanguageBean languagebean) {
        outer = languageadapter;
        bean = languagebean;
    }

    @Override
    public void onClick(View view) {
        // Keeps only the last character of any earlier result, the same trimming as after
        // recognition.
        if(outer.activity.resultBuilder.length() > 0) {
            StringBuilder builder = outer.activity.resultBuilder;
            int i = builder.length();
            builder.delete(0, i - 1);
        }
        outer.activity.toLanguageCode = bean.getCode();
        outer.activity.binding.ivToLanguage.setBackground(bean.getFlag());
        // The target language is saved so it is restored next time.
        PreferenceUtils.putString(outer.activity, "sp_key_to_language", bean.getCode());
        outer.activity.hideLoading();
        // Translation needs a network; when a pen is connected its address is sent with the
        // request.
        if(NetUtils.isConnected(outer.activity)) {
            if(PenSettingsManager.getInstance().isPenConnected()) {
                outer.activity.requestTranslation(PenManager.getInstance().getPenAddress());
            } else {
                outer.activity.translate();
            }
        } else {
            ToastUtils2.showLong(R.string.network_error_tip);
        }
    }
}
