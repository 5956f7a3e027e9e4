/*
 * Opens the device's mail app with a fixed subject and the given text as body when a view is
 * clicked, by starting an ACTION_SENDTO intent from the application object. If no app can handle
 * the intent, a toast is shown instead of failing.
 */
package com.valtator.yihui.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.common.utils.ToastUtils2;

class EmailShareListener implements View.OnClickListener {
    final ShareManager shareManager;
    final String content;

    EmailShareListener(ShareManager shareManager, String content) {
        this.shareManager = shareManager;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // 使用自带软件分享
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto: "));
        intent.putExtra(Intent.EXTRA_SUBJECT, SmartPenApp.getInstance().getString(R.string.email_title));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // The new-task flag is needed because the activity is started from the application object
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (SmartPenApp.getInstance() != null) {
            try {
                SmartPenApp.getInstance().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils2.show(R.string.str_no_email);
            }
        }
    }
}
