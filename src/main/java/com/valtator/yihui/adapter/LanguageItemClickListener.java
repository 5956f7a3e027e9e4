/*
 * Handles a tap on a recognition-language row. If the language can be used, it becomes the
 * adapter's selection and is saved under a preference key. It is then returned to the calling
 * activity with result code 1 plus its language code, and the activity finishes. en_US can always
 * be used. Any other language needs a "<shortName>.conf" file in the conf folder under the session
 * root path; without that file, only a toast is shown.
 */
package com.valtator.yihui.adapter;

import android.content.Intent;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.bean.RecordLanguageBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.io.File;

class LanguageItemClickListener implements View.OnClickListener {

    final RecordLanguageAdapter.LanguageHolder holder;
    final RecordLanguageAdapter adapter;
    LanguageItemClickListener(RecordLanguageAdapter.LanguageHolder holder, RecordLanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into adapter.languages, set when the row was bound; any
        // other tag fails the cast.
        int position = (int) view.getTag();

        RecordLanguageBean language = adapter.languages.get(position);
        // English needs no downloaded recognition config
        if (language.getShortName().equals("en_US")) {

            adapter.selectedLanguage = language.getShortName();
            PreferenceUtils.put(adapter.context, "sp_key_reco_language", adapter.selectedLanguage);
            Intent intent = new Intent();
            intent.putExtra("tranLanguage", language.getLangCode());
            adapter.context.setResult(1, intent);
            adapter.context.finish();
        } else if (new File(UserSession.rootPath + "/conf", language.getShortName() + ".conf").exists()) {
            adapter.selectedLanguage = language.getShortName();
            PreferenceUtils.put(adapter.context, "sp_key_reco_language", adapter.selectedLanguage);
            Intent intent = new Intent();
            intent.putExtra("tranLanguage", language.getLangCode());
            adapter.context.setResult(1, intent);
            adapter.context.finish();
        } else {
            // The activity stays open and the selection is left unchanged.
            ToastUtils2.showShort(R.string.recognize_undownload);
        }
    }
}
