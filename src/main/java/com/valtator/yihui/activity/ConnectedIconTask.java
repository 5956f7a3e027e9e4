/*
 * Runnable that sets the DrawPageActivity footer's connection icon to the connected image; since
 * it changes a view, it must run on the UI thread.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;

class ConnectedIconTask implements Runnable {
    final DrawPageActivity activity;

    ConnectedIconTask(DrawPageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.binding.footerBinding.connectIcon.setImageResource(R.drawable.icon_bt_connected);
    }
}
