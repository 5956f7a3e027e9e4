package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.UserSession;

/**
 * Splash shown on every launch after the guide: after a short wait, or at once on the skip button,
 * it opens login when nobody is signed in, else the permission notes until they were seen, else the
 * main screen.
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.jump)
    TextView jumpView;

    private WelcomeHandler handler;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initHandler() {
        handler = new WelcomeHandler(this);
        // Message 0 after 2000 ms is the automatic advance. goOut and onDestroy remove it, so
        // skipping or leaving never opens a second screen.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    void goNext() {
        if (!UserSession.isLoggedIn()) {
            jumpActivity(LoginActivity.class, true);
        } else if (!SPUtils.getInstance().getBoolean("sp_key_permission")) {
            jumpActivity(PermissionActivity.class, true);
        } else {
            jumpActivity(MainActivity.class, true);
        }
    }

    void goOut() {
        handler.removeMessages(0);
        goNext();
    }

    /**
     * Click entry for the skip button. The view is not used.
     */
    void goOut(View view) {
        goOut();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        super.onDestroy();
    }
}
