/*
 * Screen for the device link guide. initBinding inflates the layout through data binding, and the
 * next button and back icon then receive click listeners. A click on the view with id iv_back
 * finishes the screen. If a pen is connected when listeners are registered, a DeviceLinkReceiver
 * listens for pen message and dot broadcasts until onDestroy unregisters it.
 */
package com.valtator.yihui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.DeviceLinkGuideBaseBinding;
import com.valtator.yihui.common.PenConnectionManager;
import com.valtator.yihui.popup.ProgressPopup;

public class DeviceLinkGuideActivity extends BaseActivity implements View.OnClickListener {

    private DeviceLinkGuideBaseBinding binding;

    ProgressPopup progressPopup;
    /**
     * Created together with the activity but registered only when a pen is connected, so onDestroy
     * has to handle both cases.
     */
    private BroadcastReceiver penReceiver = new DeviceLinkReceiver(this);


    @Override
    protected void initBinding() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_link_guide);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

        binding.nextButton.setOnClickListener(new DeviceLinkGuideClickListener(this));
    }

    @Override
    protected void registerListenersAndReceiver() {

        binding.nextButton.setOnClickListener(this);

        binding.topHeadBinding.backIcon.setOnClickListener(this);

        // Pen broadcasts are only of interest while a pen is connected
        if (PenConnectionManager.getConnectedPen() != null) {
            IntentFilter filter = new IntentFilter("action_pen_message");
            filter.addAction("action_pen_dot");
            registerReceiver(penReceiver, filter);
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered. That happens when no pen was connected at registration, so the exception is
        // caught and logged.
        try {
            unregisterReceiver(penReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void dismissProgressPopup() {

        // Returns early once the activity is finishing or destroyed, so no popup is touched after
        // that point.
        if (isFinishing() || isDestroyed()) return;
        if (progressPopup != null && progressPopup.isShowing()) {
            progressPopup.dismiss(false);
        }
    }

}
