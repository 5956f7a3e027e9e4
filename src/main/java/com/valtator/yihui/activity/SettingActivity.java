/*
 * Settings screen built with data binding. initContentView inflates the layout and keeps the
 * binding, and initViews needs that binding to set the title and attach one click listener to the
 * back icon and five setting rows. The activity also handles a bus event with code 40001 by
 * logging the user out. It resets the login state, disconnects the pen, blanks the saved token and
 * info, raises the logout flags and opens the main screen.
 */
package com.valtator.yihui.activity;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.DebouncedClickListener;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.binding.MenuLayoutBaseBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    private final String TAG = SettingActivity.class.getSimpleName();
    private MenuLayoutBaseBinding binding;
    /**
     * A single SettingClickListener instance, built with this activity, serves every clickable
     * view that bindClickListeners sets up.
     */
    private DebouncedClickListener clickListener = new SettingClickListener(this);

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        binding.tplTopHead.titleView.setText(R.string.drawer_setting);
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.tplTopHead.backIcon.setOnClickListener(clickListener);
        binding.penSettingLayout.setOnClickListener(clickListener);
        binding.rightLayout.setOnClickListener(clickListener);
        binding.leftLayout.setOnClickListener(clickListener);
        binding.updateLayout.setOnClickListener(clickListener);
        binding.logoutLayout.setOnClickListener(clickListener);
    }


    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEventListener(TagHolder event) {
        if (event == null) {
            return;
        }
        // Null events and events with any other code are ignored.
        if (event.getCode() == 40001) {
            //更新登录标识
            UserSession.setLoginState(1);
            // A failed disconnect is only logged, and the status is set to DISCONNECTED whether or
            // not the disconnect succeeded.
            try {
                PenManager.getInstance().disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            PenManager.getInstance().setPenConnStatus(PEN_CONN_STATUS.DISCONNECTED);
            // The token and the user info are overwritten with empty strings rather than removed.
            PreferenceUtils.putString(this, "login_token", "");
            PreferenceUtils.putString(this, "login_info", "");
            SmartPenApp.loggedOut = true;
            UserSession.setLoggedOut(true);
            openActivity(MainActivity.class, true);
        }
    }
}
