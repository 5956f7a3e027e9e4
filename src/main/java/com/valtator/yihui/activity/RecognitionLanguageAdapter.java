/*
 * List adapter for the recognition-language popup: each row shows the language name, a selected
 * icon when the item is marked selected, and a click listener that applies the choice.
 * languageCode is the code in use when the adapter was built, and the listener compares against it
 * to skip work when the same language is tapped again.
 */
package com.valtator.yihui.activity;

import android.content.Context;
import android.widget.TextView;

import com.valtator.lib.adapter.ViewHolder;
import com.valtator.lib.adapter.CommonAdapter;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.ListPopup;

import java.util.List;

class RecognitionLanguageAdapter extends CommonAdapter<HwrRecognizeActivity.LanguageItem> {
	final HwrRecognizeActivity activity;
	final String languageCode;
	ListPopup popup;

    RecognitionLanguageAdapter(final HwrRecognizeActivity argActivity, final Context context,
                    final int layoutResId, final List<HwrRecognizeActivity.LanguageItem> data, final String argLanguageCode) {
        super(context, layoutResId, data);
		activity = argActivity;
		languageCode = argLanguageCode;
    }

    @Override
    protected void convert(final ViewHolder helper, final HwrRecognizeActivity.LanguageItem item, final int position) {
        helper.setText(R.id.item_tv_language_name, item.name);
        final TextView languageName = (TextView) helper.getView(R.id.item_tv_language_name);
        if (item.selected) {
            languageName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(
							R.drawable.selected), null);
			// 图片间距
            languageName.setCompoundDrawablePadding(4);
		}
        else {
                // The drawable is cleared on unselected rows because a recycled view may still
                // carry the icon from a selected item.
                languageName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			// 图片间距
            languageName.setCompoundDrawablePadding(4);
		}

		helper.itemView.setOnClickListener(new LanguageOptionClickListener(this, position, item));
    }
}
