/*
 * Handles a tap on one target language in LanguageAdapter: stores the chosen code on the activity
 * and in preferences, shows its flag, then asks for a translation again. With a connected pen the
 * request goes through requestTranslation with the pen address, otherwise through translate();
 * without a network only a toast is shown.
 */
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
    final LanguageAdapter adapter;

    LanguageClickListener(LanguageAdapter adapter, LanguageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if(adapter.activity.resultBuilder.length() > 0) {
            StringBuilder builder = adapter.activity.resultBuilder;
            int i = builder.length();
            builder.delete(0, i - 1);
        }
        adapter.activity.toLanguageCode = bean.getCode();
        adapter.activity.binding.ivToLanguage.setBackground(bean.getFlag());
        PreferenceUtils.putString(adapter.activity, "sp_key_to_language", bean.getCode());
        adapter.activity.hideLoading();
        // Checked after the choice is stored, so with no connection the new language is still
        // saved but no request is made.
        if(NetUtils.isConnected(adapter.activity)) {
            if(PenSettingsManager.getInstance().isPenConnected()) {
                adapter.activity.requestTranslation(PenManager.getInstance().getPenAddress());
            } else {
                adapter.activity.translate();
            }
        } else {
            ToastUtils2.showLong(R.string.network_error_tip);
        }
    }
}
