/*
 * A Runnable that shows a toast with the number of pages selected in the owning listener's
 * activity, then dismisses that activity's popups.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;

class PageSelectRunnable implements Runnable {
    final PageItemCheckListener owner;

    PageSelectRunnable(PageItemCheckListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        int count = this.owner.activity.selectedPages.size();
        ToastUtils2.show(String.format(this.owner.activity.getString(R.string.slecte_page_to_sync), count));
        this.owner.activity.dismissPopups();
    }
}
