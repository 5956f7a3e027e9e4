/*
 * Runnable that calls showUpdate on the listener's activity with the stored position when it runs.
 */
package com.valtator.yihui.activity;

/**
 * 显示更新任务
 */
class ShowUpdateTask implements Runnable {

    final VersionUpgradeListener host;

    final int position;

    ShowUpdateTask(VersionUpgradeListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        host.activity.showUpdate(position);
    }
}
