/*
 * Forwards each click it receives to LabelSearchActivity.onViewClick, which switches on the view
 * id.
 */
package com.valtator.yihui.activity;

import android.view.View;

class LabelSearchClickListener implements View.OnClickListener {
    final LabelSearchActivity activity;

    LabelSearchClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
