package com.valtator.yihui.activity;

import android.view.View;

/**
 * The share icon of the playback toolbar: the click goes through the activity's onViewClick.
 */
class PlayBackShareClickListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackShareClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the clicked view unchanged to PlayBackActivity.onViewClick.
     */
    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
