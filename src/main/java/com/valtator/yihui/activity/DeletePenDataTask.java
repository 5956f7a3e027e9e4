/*
 * Runnable that sends the delete request for one pen-data record through HttpClient2, passing the
 * login_token read from preferences and a DeletePenDataCallback for the reply.
 */
package com.valtator.yihui.activity;

import com.blankj.utilcode.util.TimeUtils;
import com.valtator.yihui.common.utils.HttpClient2;
import com.valtator.yihui.common.utils.PreferenceUtils;

// 向服务器提交删除笔数据请求
class DeletePenDataTask implements Runnable {
    final CollectDeleteConfirmListener parent;

    DeletePenDataTask(CollectDeleteConfirmListener collectDeleteConfirmListener) {
        this.parent = collectDeleteConfirmListener;
    }

    @Override public void run() {
        String str = PreferenceUtils.getString(parent.parent.context, "login_token");

        parent.parent.dateTime.replace(" ", "").replace("-", "").replace(":", "");
        // The record key is the millisecond time of parent.parent.dateTime, parsed through
        // TimeUtils, then an underscore and the pen id, giving a path ending in <millis>_<penId>.
        HttpClient2.request("https://api.notes-service.example/api/pen-data/delete/" + TimeUtils.date2Millis(TimeUtils.string2Date(parent.parent.dateTime)) + "_" + parent.parent.penId, str,
                new DeletePenDataCallback(this));
    }
}
