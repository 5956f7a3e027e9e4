/*
 * Applies a tap on one row of the recognition-language list. If the tapped language equals the
 * adapter's current code, the popup is dismissed on the UI thread and nothing else changes.
 * Otherwise the choice is saved, the recogniser is set up for it, old results are dropped and
 * message 23 is sent to the activity's handler after 100 ms.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.common.HwrEngineEnum;
import com.valtator.yihui.common.LanguageNQEnum;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.ink.EditorManager;
import com.valtator.yihui.manager.PenSettingsManager;

class LanguageOptionClickListener implements View.OnClickListener {
    final RecognitionLanguageAdapter adapter;
	final int position;
	final HwrRecognizeActivity.LanguageItem item;

    LanguageOptionClickListener(final RecognitionLanguageAdapter argAdapter, final int argPosition,
                                final HwrRecognizeActivity.LanguageItem argItem) {
        adapter = argAdapter;
		position = argPosition;
		item = argItem;
    }

	@Override
    public void onClick(final View view) {
		// Positions 0 to 3 map to CN_ZH, CN_HK, JP_JP and EN_USA, matched against adapter codes
		// zh_CN, zh_TW, ja_JP and en_US; any other position falls back to CN_ZH with no
		// same-language check.
		switch (position) {
        case 0:
            adapter.activity.currentLanguage = LanguageNQEnum.CN_ZH.getCode();
            if (adapter.languageCode.equals("zh_CN")) {
                adapter.activity.runOnUiThread(new DismissPopupRunnable(this));
                return;
            }
            break;
			
        case 1:
            adapter.activity.currentLanguage = LanguageNQEnum.CN_HK.getCode();
            if (adapter.languageCode.equals("zh_TW")) {
                adapter.activity.runOnUiThread(new DismissPopupRunnable(this));
                return;
            }
            break;
			
        case 2:
            adapter.activity.currentLanguage = LanguageNQEnum.JP_JP.getCode();
            if (adapter.languageCode.equals("ja_JP")) {
                adapter.activity.runOnUiThread(new DismissPopupRunnable(this));
                return;
            }
            break;
			
        case 3:
            adapter.activity.currentLanguage = LanguageNQEnum.EN_USA.getCode();
            if (adapter.languageCode.equals("en_US")) {
                adapter.activity.runOnUiThread(new DismissPopupRunnable(this));
                return;
            }
            break;
			
        default:
            adapter.activity.currentLanguage = LanguageNQEnum.CN_ZH.getCode();
			
		}

        // Both preferences are saved before the engine is re-initialised with item.code.
        PreferenceUtils.put(adapter.activity,
				"sp_key_reco_language", item.code);
        PreferenceUtils.put(adapter.activity,
				"sp_key_language", adapter.activity.currentLanguage);
        // With MyScript the editor is released and initialised again with the new code; other
        // engines only get the languageChanged flag and an emptied result view.
        if (PenSettingsManager.getInstance().getHwrEngine() == HwrEngineEnum.MY_SCRIPT) {
            EditorManager.getInstance().release();
            EditorManager.getInstance().init(adapter.activity, item.code);
        }
		else {
            adapter.activity.languageChanged = true;
            adapter.activity.binding.tvResult.setText("");
		}

        // The builder is emptied so text recognised in the old language is not carried over.
        if (adapter.activity.resultBuilder.length() > 0) {
            adapter.activity.resultBuilder.delete(0, adapter.activity.resultBuilder.length());
        }

        adapter.activity.resetRecognition();
        adapter.activity.recognizing = false;
        adapter.activity.handler.sendEmptyMessageDelayed(23, 100L);
    }
}
