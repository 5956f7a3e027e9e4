/*
 * Handles clicks in the text-size menu popup. Each of the three size buttons closes the popup,
 * sets the title text size and saves a size level under sp_key_record_size. A click on pop_root
 * only closes the popup.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.PreferenceUtils;

class RecordAsrMenuClickListener implements View.OnClickListener {
    final RecordAsrActivity activity;

    RecordAsrMenuClickListener(RecordAsrActivity recordAsrActivity) {
        this.activity = recordAsrActivity;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Any other id falls to default and returns with the popup still open.
        if (i != R.id.pop_root) {
            switch (i) {
                case R.id.iv_text_big:
                    activity.popup.dismiss();
                    // Size to stored level: big is 18sp and 2, middle is 16sp and 1, small is 14sp
                    // and 0 (setTextSize(float) uses sp).
                    activity.binding.titleText.setTextSize(18.0f);
                    PreferenceUtils.putInt(activity, "sp_key_record_size", 2);
                    return;
                case R.id.iv_text_middle:
                    activity.popup.dismiss();
                    activity.binding.titleText.setTextSize(16.0f);
                    PreferenceUtils.putInt(activity, "sp_key_record_size", 1);
                    return;
                case R.id.iv_text_small:
                    activity.popup.dismiss();
                    activity.binding.titleText.setTextSize(14.0f);
                    PreferenceUtils.putInt(activity, "sp_key_record_size", 0);
                    return;
                default:
                    return;
            }
        }
        activity.popup.dismiss();
    }
}
