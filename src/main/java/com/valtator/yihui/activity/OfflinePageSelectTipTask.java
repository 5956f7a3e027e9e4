/*
 * Shows a tip on the UI thread, formatted with the currently selected page number. It then
 * refreshes the page list so the rejected checkbox redraws unchecked.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;

// 提示只能选择同一页
class OfflinePageSelectTipTask implements Runnable {
    final OfflinePageItemCheckListener holder;

    OfflinePageSelectTipTask(OfflinePageItemCheckListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        int page = holder.activity.selectedPage;
        ToastUtils2.show(String.format(holder.activity.getString(R.string.slecte_page_to_sync), page));
        holder.activity.pageAdapter.notifyDataSetChanged();
    }
}
