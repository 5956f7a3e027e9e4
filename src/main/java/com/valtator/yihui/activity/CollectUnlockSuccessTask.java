/*
 * Rebinds the activity's collect list to its adapter, passing 2 as setData's second argument, and
 * redraws the list. The unlock listener runs it on the UI thread.
 */
package com.valtator.yihui.activity;

// 解锁成功后刷新列表
class CollectUnlockSuccessTask implements Runnable {
    final CollectUnlockListener holder;

    CollectUnlockSuccessTask(CollectUnlockListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.collectAdapter.setData(holder.activity.collectList, 2);
        holder.activity.collectAdapter.notifyDataSetChanged();
    }
}
