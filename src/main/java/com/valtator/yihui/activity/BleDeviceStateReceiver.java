/*
 * Reacts to pen-status broadcasts for the device screen. It ignores any action other than
 * action_pen_message and branches on the int extra message_type. Timeout, disconnect and failure
 * close the progress popup and toast. Type 1 shows a connecting popup titled with the upper-cased
 * pen name. Type 2 records the pen in the ExcelModel table if it is new, then finishes the
 * activity.
 */
package com.valtator.yihui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.ExcelModel;
import com.valtator.yihui.data.model.ExcelModelAdapter;
import com.valtator.yihui.popup.ProgressPopup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * 蓝牙设备状态接收
 */
class BleDeviceStateReceiver extends BroadcastReceiver {
    final BleDeviceActivity activity;

    BleDeviceStateReceiver(BleDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收终端消息
        if ("action_pen_message".equals(intent.getAction())) {
            // A missing extra yields 0, which matches no case, so the broadcast does nothing.
            int type = intent.getIntExtra("message_type", 0);
            switch (type) {
                case 176:    // 连接超时
                    activity.dismissProgress();
                    ToastUtils2.show(R.string.bt_connect_timeout);
                    break;
                case 1:    // 连接中显示dialog

                    // The popup is built once and reused, so its text keeps the pen name from the
                    // first time it was shown.
                    if (activity.progressPopup == null) {
                        activity.progressPopup = new ProgressPopup(activity, String.format(activity.getString(R.string.blue_connecting)
                                , PenManager.getInstance().getPenName().toUpperCase()), false);
                    }
                    activity.progressPopup.showPopupWindow();
                    LogUtils2.debug("dialog=" + activity.dialog);
                    break;
                case 4:    // 蓝牙连接断开
                    activity.dismissProgress();
                    ToastUtils2.show(R.string.blue_connect_discontinue);
                    break;
                case 3:    // 蓝牙连接失败
                    activity.dismissProgress();
                    ToastUtils2.show(R.string.blue_connect_fail);
                    break;
                case 2:   // 连接成功
                    String devId = PenManager.getInstance().getPenName().toUpperCase();

                    // 取设备名中"-"之后的部分
                    String[] split = devId.split("-");
                    if (split.length > 1) {
                        devId = split[1];
                    }
                    //记录配对笔信息

                    List<ExcelModel> deviceInfo = SQLite.select().from(ExcelModel.class).queryList();

                    // Looks the pen up by the trimmed id in the mac column; only an id not yet
                    // stored gets a new row.
                    ExcelModel data = SQLite.select().from(ExcelModel.class).where(ExcelModelAdapter.MAC.eq(devId)).querySingle();
                    if (data == null) {
                        data = new ExcelModel();
                        // numId is the current row count plus one, e.g. with 3 rows saved the new
                        // pen gets numId 4.
                        data.numId = deviceInfo.size() + 1;
                        data.mac = devId;
                        data.save();
                    }

                    activity.finish();

                    ToastUtils2.show(R.string.blue_connect_success);
                    break;
            }
        }
    }
}
