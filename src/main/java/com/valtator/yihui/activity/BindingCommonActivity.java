/*
 * Collects the mobile number, password and code, and checks that none of them is empty. It then
 * stores them with the unionId extra in params and asks the server whether the number is
 * registered. The reply arrives as an EventBus Message whose code either picks the bind mode or
 * shows the server's text, and a later reply carries the sign-in data. The code button requests a
 * captcha and starts a thread that counts the resend wait down, posting button updates through
 * handler.
 */
package com.valtator.yihui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.ApiRequests;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds a mobile number to the third-party account signed in on the login screen (extra
 * "unionId"): an unregistered number is registered and bound, a registered one is bound, and a
 * successful bind signs in.
 */
public class BindingCommonActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.login_name_num)
    EditText login_name_num;
    @BindView(R.id.login_name_pwd)
    EditText login_name_pwd;
    @BindView(R.id.login_name_code)
    EditText login_name_code;
    @BindView(R.id.get_code_common)
    Button get_code_common;
    @BindView(R.id.sure)
    ImageView sure;
    @BindView(R.id.login_has)
    TextView login_has;

    /**
     * Created in initView on the UI thread, so runnables that the countdown thread posts to it run
     * on the UI thread.
     */
    Handler handler;
    /**
     * Seconds left before a new code may be requested; the countdown thread lowers it and sets it
     * back to 60 when done.
     */
    int countdownSeconds = 60;
    /**
     * Filled when sure is tapped and read later, when the server's reply to checkMobile arrives in
     * onEventListner.
     */
    private final Map<String, String> params = new HashMap<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.account_common_activity);
    }

    @Override
    protected void initView() {
        handler = new Handler();
        imageView.setOnClickListener(this);
        login_has.setOnClickListener(this);
        sure.setOnClickListener(this);
        get_code_common.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
            case R.id.login_has:
                finish();
                break;
            case R.id.get_code_common:
                // Requests the captcha for the typed number and starts the resend wait at once.
                ApiRequests.requestCaptcha(login_name_num.getText().toString());
                new Thread(new BindingCountdownHost()).start();
                break;
            case R.id.sure:
                String mobile = login_name_num.getText().toString();
                String password = login_name_pwd.getText().toString();
                String code = login_name_code.getText().toString();
                // The fields are checked in this order; the first empty one gets its toast and
                // nothing is sent.
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                params.put("mobile", mobile);
                params.put("password", password);
                params.put("code", code);
                params.put("unionId", getIntent().getStringExtra("unionId"));
                // params must be filled before this call, because the reply to it triggers
                // bindMobile with them.
                ApiRequests.checkMobile(mobile);
                break;
        }
    }

    /**
     * 80004: the number is not registered; 80005: registered, not yet bound; 80006: already bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventListner(Message message) {
        switch (message.what) {
            case 80004:
                ApiRequests.bindMobile(this, params, 1);
                break;
            case 80005:
                ApiRequests.bindMobile(this, params, 2);
                break;
            case 80006:
                Toast.makeText(this, (String) message.obj, Toast.LENGTH_LONG).show();
                break;
            case 80007:
                // 80007 is the bind reply; obj holds the text that LoginCommonActivity.signedIn
                // uses to sign in.
                LoginCommonActivity.signedIn(this, (String) message.obj);
                break;
        }
    }

    /**
     * Counts the resend wait down on its own thread, posting the button's state to the UI thread.
     */
    class BindingCountdownHost implements Runnable {
        final BindingCommonActivity activity = BindingCommonActivity.this;

        @Override
        public void run() {
            // For a 60-second wait this posts the disabled state 60 times, one second apart, then
            // the enabled state once.
            while (countdownSeconds > 0) {
                handler.post(new BindingCountdownDisableRunnable(this));
                try {
                    // An interrupt is only logged; the count still goes down by one.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                countdownSeconds--;
            }
            handler.post(new BindingCountdownEnableRunnable(this));
            countdownSeconds = 60;
        }
    }
}
