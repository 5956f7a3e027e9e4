/*
 * Click listener for the calendar search screen that finishes the activity only when the clicked
 * view is iv_back; clicks on any other view do nothing.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.R;

class CalendarSearchBackListener implements View.OnClickListener {
    final CalendarSearchActivity activity;

    CalendarSearchBackListener(CalendarSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            activity.finish();
        }
    }
}
