/*
 * Click listener that forwards every click, with its view, to the activity's onViewClick.
 */
package com.valtator.yihui.activity;

import android.view.View;

class PlayBackClickListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackClickListener(PlayBackActivity playBackActivity) {
        this.activity = playBackActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
