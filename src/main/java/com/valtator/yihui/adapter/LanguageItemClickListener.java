package com.valtator.yihui.adapter;

import android.content.Intent;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.bean.RecordLanguageBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.io.File;

/**
 * Saves the chosen recognition language and finishes the activity with result code 1, but only if
 * the language can be used.
 */
class LanguageItemClickListener implements View.OnClickListener {

    final LanguageActivity.LanguageAdapter adapter;
    final LanguageActivity activity;
    LanguageItemClickListener(LanguageActivity.LanguageAdapter adapter, LanguageActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();

        RecordLanguageBean language = activity.languages.get(position);
        // English needs no downloaded recognition config
        if (language.getShortName().equals("en_US")) {

            activity.selectedLanguage = language.getShortName();
            PreferenceUtils.put(activity.context, "sp_key_reco_language", activity.selectedLanguage);
            Intent intent = new Intent();
            intent.putExtra("tranLanguage", language.getLangCode());
            activity.context.setResult(1, intent);
            activity.context.finish();
        } else if (new File(UserSession.rootPath + "/conf", language.getShortName() + ".conf").exists()) {
            activity.selectedLanguage = language.getShortName();
            PreferenceUtils.put(activity.context, "sp_key_reco_language", activity.selectedLanguage);
            Intent intent = new Intent();
            intent.putExtra("tranLanguage", language.getLangCode());
            activity.context.setResult(1, intent);
            activity.context.finish();
        } else {
            // The screen stays open so another language can be picked.
            ToastUtils2.showShort(R.string.recognize_undownload);
        }
    }
}
