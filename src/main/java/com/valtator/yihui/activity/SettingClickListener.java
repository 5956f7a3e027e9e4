/*
 * Routes debounced clicks on the settings screen by view id: back finishes the activity, logout
 * shows a LogoutBottomSheet, pen setting and update open their activities, and the two agreement
 * rows open WebViewActivity with different type_key values. Ids not listed are ignored.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.common.DebouncedClickListener;
import com.valtator.yihui.fragment.LogoutBottomSheet;

class SettingClickListener extends DebouncedClickListener {

    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDebouncedClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.layout_logout:
                // The class name serves as the fragment tag passed to the fragment manager.
                LogoutBottomSheet.newInstance().show(activity.getSupportFragmentManager(), LogoutBottomSheet.class.getName());
                break;
            case R.id.layout_pen_setting:
                activity.openActivity(PenSettingActivity.class);
                break;
            case R.id.layout_update:
                activity.openActivity(VersionActivity.class);
                break;
            case R.id.layout_user_agreement:
                bundle = new Bundle();
                // WebViewActivity gets type_key 2 here and 3 for the second agreement row; that
                // value is the only difference between the two cases.
                bundle.putInt("type_key", 2);
                activity.openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.layout_user_agreement2:
                bundle = new Bundle();
                bundle.putInt("type_key", 3);
                activity.openActivity(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
