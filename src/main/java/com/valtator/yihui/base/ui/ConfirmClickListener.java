/*
 * Handles the confirm popup's two outcomes for a BaseActivity: both close the activity's progress
 * dialog, and confirm also reads one stored BluetoothData row and asks the activity's
 * BluetoothHelper to connect to its bleMac.
 */
package com.valtator.yihui.base.ui;

import android.view.View;

import com.valtator.yihui.common.bluetooth.BluetoothHelper;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.popup.ConfirmPopup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * 连接蓝牙对话框回调
 */
class ConfirmClickListener implements ConfirmPopup.ConfirmCallback{

    final BaseActivity activity;

    ConfirmClickListener(BaseActivity baseActivity){
        this.activity = baseActivity;
    }

    @Override
    public void onConfirm(View view) {
        activity.progressDialog.dismiss();
        // 连接数据库中记录的蓝牙设备
        BluetoothData data = SQLite.select().from(BluetoothData.class).querySingle();
        BluetoothHelper helper = activity.bluetoothHelper;
        // Skips connecting when no helper exists or no device row is stored.
        if(helper != null && data != null){
            helper.connect(data.bleMac);
        }
    }

    @Override
    public void cancel() {
        activity.progressDialog.dismiss();
    }
}
