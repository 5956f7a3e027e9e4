/*
 * Resets the Bluetooth state icon to the disconnected image and empties the pen id text; because
 * it changes views, it has to run on the UI thread.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;

class ClearConnectedStatusTask implements Runnable {
    final MainFragment fragment;

    ClearConnectedStatusTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.btStateIcon.setImageDrawable(null);
        fragment.binding.btStateIcon.setImageResource(R.drawable.icon_bt_disconnected);
        fragment.binding.penIdText.setText("");
    }
}
