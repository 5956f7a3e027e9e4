/*
 * Runnable that shows the disconnected state in the DrawPageActivity footer: it clears the
 * connection icon, sets the disconnected image and hides the syncing layout.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.R;

class DisconnectedIconTask implements Runnable {
    final DrawPageActivity activity;

    DisconnectedIconTask(DrawPageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.binding.footerBinding.connectIcon.setImageDrawable(null);
        activity.binding.footerBinding.connectIcon.setImageResource(R.drawable.icon_bt_disconnected);
        activity.binding.footerBinding.syncingLayout.setVisibility(View.GONE);
    }
}
