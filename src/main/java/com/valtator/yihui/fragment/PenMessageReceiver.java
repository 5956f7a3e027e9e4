/*
 * Handles pen broadcasts for MainFragment by switching on the integer message_type extra of
 * action_pen_message intents. Connection results dismiss the fragment's dialog, show a toast and
 * refresh the pen status; a pen reporting the stored MAC address triggers a connect while
 * disconnected; a battery level of 30 or below schedules a BatteryAlarmTask on the main looper
 * after two seconds.
 */
package com.valtator.yihui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.BluetoothData;

/**
 * 笔消息广播接收器
 */
class PenMessageReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    /**
     * Constructor
     * @param fragment  MainFragment实例
     */
    PenMessageReceiver(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored; a missing message_type reads as 0 and falls
        // to the default case.
        if ("action_pen_message".equals(intent.getAction())) {
            // 读取信息类型
            int msgType = intent.getIntExtra("message_type", 0);
            switch (msgType) {
                case 1:
                    // 连接状态相关信息
                    LogUtils2.error("dialog=" + fragment.dialog);
                    break;
                case 176:
                    // 连接超时
                    fragment.dismissDialog();
                    ToastUtils2.show(R.string.bt_connect_timeout);
                    break;
                // Type 9 is accepted with no action.
                case 9:
                    break;

                case 2:
                    fragment.dismissDialog();
                    ToastUtils2.show(R.string.blue_connect_success);
                    fragment.updatePenStatus();
                    break;

                case 3:
                    // While an offline sync is running this failure is handled silently; the flag
                    // is cleared afterwards in either case, so only the first failure during a
                    // sync is suppressed.
                    if (!PenManager.getInstance().isOfflineSyncing()) {
                        fragment.dismissDialog();
                        ToastUtils2.show(R.string.blue_connect_fail);
                        fragment.updatePenStatus();
                    }
                    PenManager.getInstance().setOfflineSyncing(false);
                    break;

                case 4:
                    fragment.dismissDialog();
                    ToastUtils2.show(R.string.blue_connect_discontinue);
                    fragment.updatePenStatus();
                    break;

                case 5:
                    // 连接相关状态
                    String bleMac = intent.getStringExtra("STRING_PEN_MAC_ADDRESS");
                    String pinName = intent.getStringExtra("STRING_DEVICE_NAME");
                    BluetoothData data = UserSession.getBluetoothData();
                    // Connects only when a saved device exists, the broadcast carries a non-empty
                    // address and that address equals the saved one; scanning is stopped before
                    // connecting.
                    if (null != data && !TextUtils.isEmpty(bleMac)
                            && bleMac.equals(data.bleMac)) {
                        if (PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.DISCONNECTED) {
                            //  进行连接蓝牙
                            PenManager.getInstance().stopScan();
                            PenManager.getInstance().connect(pinName, bleMac);
                        }
                    }
                    break;

                case 7:
                    // 读取电量
                    int battValue = intent.getIntExtra("INT_BATT_VAL", 0);
                    // A missing level reads as 0, which also passes this check; for example 25
                    // shows the alarm after 2000 ms, while 31 does nothing.
                    if (battValue <= 30) {
                        // 显示低电量提示
                        new Handler(Looper.getMainLooper()).postDelayed(new BatteryAlarmTask(this, battValue), 2000L);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
