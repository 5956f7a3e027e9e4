/*
 * Fills each row of the recognition language list with a localized name, a flag icon and a check
 * mark on the current language. A tap on a row goes to a LanguageClickListener created for that
 * row's language.
 */
package com.valtator.yihui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.bean.LanguageBean;
import com.valtator.yihui.common.utils.ResourceUtils;

import java.util.List;

/**
 * 语言类型识别选择列表适配器
 */
class LanguageAdapter extends com.valtator.lib.adapter.CommonAdapter<LanguageBean> {

    final HwrRecognizeActivity activity;

    LanguageAdapter(HwrRecognizeActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(com.valtator.lib.adapter.ViewHolder holder, LanguageBean data, int position) {

        // Name and flag come from activity.languages at the same position, while the check mark
        // below uses the data argument.
        LanguageBean language = activity.languages.get(position);
        // The language name is treated as a string resource name and resolved to its id, so a
        // missing resource surfaces here.
        holder.setText(R.id.item_tv_language_name, activity.getString(ResourceUtils.getStringId(activity, language.getName())));

        TextView textView = (TextView) holder.getView(R.id.item_tv_language_name);
        // Codes are compared by value, so the check mark appears only on the entry whose code
        // matches currentLanguageCode.
        if (TextUtils.equals(data.getCode(), activity.currentLanguageCode)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.selected), null);
            textView.setCompoundDrawablePadding(4);
        } else {
            // Drawables are cleared on unselected rows because recycled views may still carry the
            // check mark from an earlier row.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setCompoundDrawablePadding(4);
        }

        holder.setImageDrawable(R.id.item_ic_language, language.getFlag());

        // A new listener is attached on every bind so a recycled view acts on its current
        // language.
        holder.itemView.setOnClickListener(new LanguageClickListener(this, language));
    }
}
