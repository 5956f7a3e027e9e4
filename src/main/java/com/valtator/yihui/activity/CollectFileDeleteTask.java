package com.valtator.yihui.activity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;

// 删除页面对应的本地文件
class CollectFileDeleteTask implements Runnable {
    final CollectActivity activity;
    final DeviceInfo entry;
    final int pageIndex;

    CollectFileDeleteTask(CollectActivity activity, DeviceInfo entry, int pageIndex) {
        this.activity = activity;
        this.entry = entry;
        this.pageIndex = pageIndex;
    }

    /**
     * The file name is the entry's creation time (epoch millis) formatted with DATE_FORMAT, then
     * "_" and the page index.
     */
    @Override
    public void run() {
        FileUtils.delete(UserSession.BASE_DIR + UserSession.PAGE_DIR
                + TimeUtils.millis2String(Long.parseLong(entry.createTime), UserSession.DATE_FORMAT)
                + "_" + pageIndex);
    }
}
