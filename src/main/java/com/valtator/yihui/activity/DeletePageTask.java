/*
 * Runnable that, when run, deletes the stored data for one notebook page, locating it from the
 * note's creation time and the page index given at construction.
 */
package com.valtator.yihui.activity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;

class DeletePageTask implements Runnable {

    final PageShowActivity activity;
    final DeviceInfo note;
    final int index;

    DeletePageTask(
            PageShowActivity activity,
            DeviceInfo note,
            int index
    ) {
        this.activity = activity;
        this.note = note;
        this.index = index;
    }

    @Override
    public void run() {
        // Path is root dir + page dir + creation time (epoch millis) formatted with DATE_FORMAT +
        // "_" + page index.
        FileUtils.delete(UserSession.ROOT_DIR + UserSession.PAGE_DIR
                + TimeUtils.millis2String(Long.parseLong(note.createTime), UserSession.DATE_FORMAT)
                + "_" + index);
    }

}
