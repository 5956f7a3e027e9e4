/*
 * Screen that scans for pen devices, lists them through BlueDeviceAdapter and connects to the one
 * the user taps. Each onResume either starts a scan or asks for Bluetooth to be enabled; a scan
 * clears the list, arms a 5-second not-found message on BleHandler and calls
 * PenManager.scanForPens. BleHandler messages and EventBus events lead to refreshStatus, popups or
 * finishing the screen. onDestroy unregisters the pen broadcast receiver, drops every queued
 * handler message and removes the activity from UserSession.
 */
package com.valtator.yihui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.BlueDeviceAdapter;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.RecognitionCallback;
import com.valtator.yihui.afsdk.bean.BtDeviceBean;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.BluetoothBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.bluetooth.BluetoothHelperProvider;
import com.valtator.yihui.common.utils.GpsUtils;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.popup.GpsTipsPopup;
import com.valtator.yihui.popup.MessagePopup;
import com.valtator.yihui.popup.ProgressPopup;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙设备管理界面
 */
public class BleDeviceActivity extends BaseActivity implements BlueDeviceAdapter.OnDeviceClickListener {

    BluetoothBaseBinding binding;

    MessagePopup messagePopup;
    ProgressPopup progressPopup;
    GpsTipsPopup gpsTipsPopup;
    ProgressPopup refreshPopup;

    private static final String TAG = "BleDeviceActivity";

    public BlueDeviceAdapter adapter;

    public boolean scanning = false;

    BleHandler handler;
    RecognitionCallback deviceListener = new BleDeviceFoundListener(this);

    private BroadcastReceiver receiver = new BleDeviceStateReceiver(this);

    private void connectDevice() {
        try {
            // The returned code is only logged below: 0 is success, 1 means a pen is already
            // connected, and 2 to 4 are failures.
            int result = PenManager.getInstance().scanForPens();
            // Posted to the UI thread whatever the scan result, so the layout switches even when
            // the scan failed.
            runOnUiThread(new BleDeviceLayoutSwitchTask(this));
            PenManager.getInstance().setConnectListener(deviceListener);

            // Only code 1 changes anything beyond logging, by stopping the scan; codes outside 0
            // to 4 are ignored.
            switch (result) {
                case 0:
                    break;
                case 1:
                    LogUtils2.error(TAG, "already connected");
                    PenManager.getInstance().stopScan();
                    break;
                case 2:
                    LogUtils2.error(TAG, "bluetooth maybe closed");
                    break;
                case 3:
                    LogUtils2.error(TAG, "other error");
                    break;
                case 4:
                    LogUtils2.error(TAG, "no location permission");
                    break;
            }
        } catch (BadParcelableException e) {
            // A BadParcelableException from the scan call is logged and swallowed, so the timeout
            // armed by startBleScan still fires later.
            LogUtils2.error(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    private void startBleScan() {
        // On API 23 and above with GPS off the scan is skipped entirely, so no not-found timeout
        // is armed either; the user only sees the GPS popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !GpsUtils.isGpsEnabled(context)) {
            // The popup and its listener are created once and reused on later resumes.
            if (gpsTipsPopup == null) {
                gpsTipsPopup = new GpsTipsPopup(this);
                gpsTipsPopup.setListener(new GpsTipsListener(this));
            }
            gpsTipsPopup.showPopupWindow();
            return;
        }

        BlueDeviceAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.clear();
        }

        // Report "not found" if the scan produces nothing within 5 seconds
        handler.removeMessages(10);
        // Removing both pending messages first means a refresh from an earlier event or an older
        // timeout cannot fire during this new scan.
        handler.removeMessages(2);
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessageDelayed(msg, 5000L);
        connectDevice();
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ble_device);
        // The handler is created here, and startBleScan and onDestroy use it without a null check.
        handler = new BleHandler(this);
    }

    @Override
    protected void initEvents() {
        // The receiver gets both pen message and pen dot broadcasts; it is unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("action_pen_message");
        intentFilter.addAction("action_pen_dot");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initView() {
        binding.llBtList.setVisibility(View.GONE);
        binding.llBtSearch.setVisibility(View.VISIBLE);
        // UserSession holds this activity only while it lives; onDestroy resets it to null.
        UserSession.setBleDeviceActivity(this);
        adapter = new BlueDeviceAdapter(this);
        adapter.setOnDeviceClickListener(this);
        binding.lvBluetooth.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    public void onViewClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                // Back dismisses via refreshStatus, stops scanning and finishes; the missing break
                // is harmless because default does nothing.
                this.refreshStatus();
                PenManager.getInstance().stopScan();
                finish();
            default:
        }
    }

    @Override
    public void refreshStatus() {
        this.runOnUiThread(new BleDevicePopupsDismissTask(this));
    }

    @Override
    public void dismissPopup() {
        this.runOnUiThread(new BleDevicePopupDismissTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BluetoothHelperProvider.getInstance().isEnabled()) {
            startBleScan();
        } else {
            // Bluetooth is off, so enabling it is requested with request code 101 and no scan
            // starts on this resume.
            BluetoothHelperProvider.getInstance().requestEnable(this, 101);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSession.setBleDeviceActivity(null);
        unregisterReceiver(receiver);
        // Passing null drops every queued message and runnable, including a pending timeout or the
        // delayed FinishActivityRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventListner(Message message) {
        switch(message.what) {
            case 30006:
                // Event 30006 closes the screen after 100 ms, posted through the handler so
                // onDestroy can still cancel it.
                this.handler.postDelayed(new FinishActivityRunnable(this), 100L);
                break;
            case 400003:
                // The refresh popup is built once; message 10, sent 3000 ms later, makes
                // BleHandler call refreshStatus.
                if (refreshPopup == null) {
                    refreshPopup = new ProgressPopup(this, this.getResources().getString(R.string.ble_refresh), false);
                }
                refreshPopup.showPopupWindow();
                Message msg = new Message();
                msg.what = 10;
                handler.sendMessageDelayed(msg, 3000L);
                break;
            default:
        }
    }

    @Override
    public void onDeviceClick(BtDeviceBean device) {
        // The current pen is disconnected first, then the tapped device is connected by name and
        // address.
        PenManager.getInstance().disconnect();
        PenManager.getInstance().connect(device.getName(), device.getAddress());
    }

    /**
     * Static handler holding only a weak reference, so queued messages do not keep a finished
     * activity alive; messages that arrive after it is collected are ignored.
     */
    static class BleHandler extends Handler {

        WeakReference<BleDeviceActivity> activityRef;

        BleHandler(BleDeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BleDeviceActivity activity = activityRef.get();
            if (activity != null) {
                // Message 10 comes from the 400003 event and message 2 from the 5-second scan
                // timeout; any other message is ignored.
                if (10 == msg.what) {
                    activity.refreshStatus();
                } else if (2 == msg.what) {
                    activity.refreshStatus();
                    // The not-found popup and its BleDeviceDisconnectListener are created on the
                    // first timeout and reused for later ones.
                    if (activity.messagePopup == null) {
                        activity.messagePopup = new MessagePopup(activity, activity.getResources().getString(R.string.bluetooth_not_fund), false);
                        activity.messagePopup.setListener(new BleDeviceDisconnectListener(this, activity));
                    }
                    activity.messagePopup.showPopupWindow();
                }
            }
        }
    }
}
