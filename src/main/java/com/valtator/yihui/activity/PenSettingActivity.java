/*
 * Shows settings for the pen bound to this user, loaded once from UserSession into device. Each
 * switch or text row either opens a popup or sets a listener, and each callback holds this
 * activity so it can call resetPen, sendReportFile or the dismiss methods. A broadcast receiver
 * for "action_pen_message" is registered in initListener and unregistered in onDestroy. Because of
 * that pairing, initListener must have run before the screen is destroyed. The unbinding flag
 * keeps the unbind switch from opening its prompt more than once.
 */
package com.valtator.yihui.activity;

import android.content.IntentFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.DeviceSettingsBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.HttpClient2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.popup.ConfirmPopup;
import com.valtator.yihui.popup.DeleteConfirmPopup;
import com.valtator.yihui.popup.MessagePopup;

import java.io.File;

/**
 * 笔设置: the bound pen's name and battery, the offline sync switch, unbinding, clearing the pen's
 * offline data and sending the report logs.
 */
public class PenSettingActivity extends BaseActivity {

    static final String TAG = PenSettingActivity.class.getSimpleName();

    DeviceSettingsBaseBinding binding;
    ConfirmPopup confirmPopup;
    MessagePopup messagePopup;
    DeleteConfirmPopup deletePopup;
    /**
     * The pen bound to this user, or null.
     */
    BluetoothData device;
    /**
     * Set the first time the unbind switch is turned off, so later uncheck events do not open
     * another prompt.
     */
    boolean unbinding;
    /**
     * Created once per activity, so the same instance is both registered and unregistered.
     */
    private final PenSettingMessageReceiver receiver = new PenSettingMessageReceiver(this);

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pen_setting);
    }

    @Override
    protected void initData() {
        device = UserSession.getBluetoothData();
    }

    @Override
    protected void initViews() {
        binding.topHead.titleView.setText(R.string.pen_setting);
        // Defaults to on when no "sp_key_sync" value has been stored.
        binding.syncSwitch.setChecked(PreferenceUtils.getBoolean(this, "sp_key_sync", true));
        // Checked means a pen is bound. With no pen the switch is also disabled, so it cannot
        // start an unbind.
        binding.unbindSwitch.setChecked(device != null);
        binding.unbindSwitch.setEnabled(device != null);
        // The pen name is shown only when a pen is bound and connected. In every other case both
        // the title and the subtitle show ble_tips.
        if (device != null && PenManager.getInstance().getConnStatus() == PEN_CONN_STATUS.CONNECTED) {
            binding.subtitleText.setText(device.bleName);
            binding.subtitleText.setTextColor(ContextCompat.getColor(this, R.color.app_hwr_tran_bottom));
        } else {
            binding.subtitleText.setText(R.string.ble_tips);
            binding.titleText.setText(R.string.ble_tips);
        }
    }

    @Override
    protected void initListener() {
        binding.syncSwitch.setOnCheckedChangeListener(new SyncCheckListener(this));
        binding.unbindSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            // Only turning the switch off reacts; turning it on does nothing here.
            if (!isChecked && !unbinding) {
                unbinding = true;
                showConfirm(getString(R.string.unbind_pen_tips), new UnbindPenListener(this));
            }
        });
        binding.reportText.setOnClickListener(v -> showConfirm(getString(R.string.report_log_tips), new PenSettingConfirmListener(this)));
        // Tapping the battery text asks before clearing the pen's offline data.
        binding.batteryText.setOnClickListener(v -> {
            deletePopup = new DeleteConfirmPopup(this, getString(R.string.clean_offline_data_tips));
            deletePopup.setListener(new PenSettingDeleteCallback(this));
            deletePopup.showPopupWindow();
        });
        IntentFilter filter = new IntentFilter("action_pen_message");
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app's own process reach the
        // receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void showConfirm(String message, ConfirmPopup.ConfirmCallback callback) {
        // Each call replaces confirmPopup, so dismissAllPopups only reaches the most recent one.
        confirmPopup = new ConfirmPopup(this, getString(R.string.dialog_title), message,
                getString(R.string.dialog_confirm_text), getString(R.string.dialog_cancel_text), false, false);
        confirmPopup.setListener(callback);
        confirmPopup.showPopupWindow();
    }

    /**
     * Any view wired to this handler closes the screen.
     */
    public void onViewClick(View view) {
        finish();
    }

    /**
     * Forgets the bound pen and drops its connection.
     */
    void resetPen() {
        if (device != null) {
            // The field is cleared after delete(), so later null checks treat the pen as gone.
            device.delete();
            device = null;
        }
        // The view reset is posted to the UI thread, so resetPen may be called from any thread.
        runOnUiThread(new ResetPenStateRunnable(this));
    }

    void sendReportFile(String path) {
        // The file at path is uploaded, and ReportLogCallback receives the outcome.
        HttpClient2.upload("https://api.pen-service.example/api/log/upload", new File(path), new ReportLogCallback(this));
    }

    @Override
    public void dismissAllPopups() {
        if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
        }
        if (messagePopup != null && messagePopup.isShowing()) {
            messagePopup.dismiss();
        }
        // Delete-popup dismissal is shared with dismissDeletePopup so callbacks can close just
        // that one.
        dismissDeletePopup();
    }

    void dismissDeletePopup() {
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        unregisterReceiver(receiver);
    }
}
