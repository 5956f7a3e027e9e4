/*
 * UI-thread follow-up of PageChangeTask: refreshes the record tips from the session's record count
 * and index, then switches the page editor of the same fragment.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;

/**
 * 更新记录提示
 */
class RecordsTipsRefresher implements Runnable {
    final PageChangeTask task;

    /**
     * Constructor
     * @param task PageChangeTask实例
     */
    RecordsTipsRefresher(PageChangeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.updateRecordsTips(UserSession.getRecordCount(), UserSession.getRecordIndex());
        task.fragment.switchPageEditor();
        LogUtils2.debug("updateRecordsTips end  ");
    }
}
