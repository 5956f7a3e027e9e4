/*
 * Turns pen broadcasts on the notebook page into UI changes. Only the pen-message action is
 * handled, and its message_type extra picks the branch: connection success, failure, disconnect,
 * timeout, battery level, offline-data size or end of loading. On connect it also records the
 * pen's address in the database once. Battery alarms and offline-data prompts are handed to
 * runnables that reach the activity through this receiver.
 */
package com.valtator.yihui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.ExcelModel;
import com.valtator.yihui.data.model.ExcelModelAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * 笔记本页面蓝牙笔广播消息接收器
 */
class DrawPageMessageReceiver extends BroadcastReceiver {
    final DrawPageActivity activity;

    DrawPageMessageReceiver(DrawPageActivity drawPageActivity) {
        this.activity = drawPageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_pen_message".equals(action)) {
            // A missing extra reads as 0, which falls to the default branch and matches nothing
            // there.
            int messageType = intent.getIntExtra("message_type", 0);
            switch (messageType) {
                case 1:
                    activity.dismissPopups();
                    LogUtils2.debug("dialog=" + activity.dialog);
                    break;
                case 2:
                    // The pen name is upper-cased and its second hyphen-separated part kept, e.g.
                    // 'pen-ab12-x' becomes 'AB12'; a name with no hyphen is kept whole.
                    String upperCase = PenManager.getInstance().getPenName().toUpperCase();
                    String[] split = upperCase.split("-");
                    if (split.length > 1) {
                        upperCase = split[1];
                    }
                    // 新的笔地址保存到数据库，序号接在已有记录之后
                    List<ExcelModel> list = SQLite.select().from(ExcelModel.class).queryList();
                    // A row is saved only when no row has this address yet, so reconnecting the
                    // same pen adds nothing. numId is the current row count plus one, e.g. 3 rows
                    // give 4.
                    if (SQLite.select().from(ExcelModel.class).where(ExcelModelAdapter.MAC.eq(upperCase)).querySingle() == null) {
                        ExcelModel excelModel = new ExcelModel();
                        excelModel.numId = list.size() + 1;
                        excelModel.mac = upperCase;
                        excelModel.save();
                    }
                    activity.dismissAllPopups();
                    ToastUtils2.showRes(R.string.blue_connect_success);
                    activity.refreshConnectionState();
                    break;
                case 3:
                    // The failure toast and refresh are skipped while offline syncing is marked,
                    // and the mark is cleared either way.
                    if (!PenManager.getInstance().isOfflineSyncing()) {
                        activity.dismissAllPopups();
                        ToastUtils2.showRes(R.string.blue_connect_fail);
                        activity.refreshConnectionState();
                    }
                    PenManager.getInstance().setOfflineSyncing(false);
                    break;
                case 4:
                    activity.dismissPopups();
                    activity.dismissAllPopups();
                    ToastUtils2.showRes(R.string.blue_connect_discontinue);
                    activity.refreshConnectionState();
                    activity.binding.footerBinding.syncingProgress.setVisibility(View.GONE);
                    break;
                // Message type 5 is accepted and ignored.
                case 5:
                    break;
                case 7:
                    int batteryLevel = intent.getIntExtra("INT_BATT_VAL", 0);
                    // Levels up to and including 30 raise the alarm; higher levels return without
                    // any action.
                    if (batteryLevel <= 30) {
                        // Posts the alarm to the main thread after 2000 ms.
                        new Handler(Looper.getMainLooper()).postDelayed(new DrawBatteryAlarmRunnable(this, batteryLevel), 2000L);
                        break;
                    } else {
                        return;
                    }
                case 9:
                    int memoryOffset = intent.getIntExtra("INT_DOTS_MEMORY_OFFSET", 0);
                    if (memoryOffset <= 0) {
                        return;
                    }
                    float f = 10.0f;
                    // Integer division rounds the offset down to whole blocks of 4800 before
                    // scaling by 10: 9600 gives 20.0, 7000 gives 10.0, and any offset from 1 to
                    // 4800 keeps 10.0.
                    if (memoryOffset > 4800) {
                        f = (float) ((memoryOffset / 4800) * 10);
                    }
                    // Formatted with one decimal, e.g. 20.0; the title task reads this activity
                    // field when it runs.
                    activity.notebookId = String.format("%1.1f", f);
                    activity.runOnUiThread(new OfflineTitleTask(this));
                    break;
                case 11:
                    activity.runOnUiThread(new HideLoadingRunnable(this));
                    break;
                default:
                    // Codes not listed above act only when they equal 176, which shows the
                    // connection-timeout toast.
                    switch (messageType) {
                        case 176:
                            activity.dismissAllPopups();
                            ToastUtils2.showRes(R.string.bt_connect_timeout);
                            break;
                    }
            }
        }
    }
}
