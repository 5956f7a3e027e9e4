/*
 * Runnable that, when run, calls reload() on the activity reached through the owner's chain of
 * fields.
 */
package com.valtator.yihui.adapter;

class DelayedRefreshTask implements Runnable {

    final ReloadHost owner;
    DelayedRefreshTask(ReloadHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.target.adapter.holder.activity.reload();
    }
}
