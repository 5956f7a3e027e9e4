/*
 * Registers a new account. A verification-code request starts a countdown on a worker thread. That
 * thread posts button-state tasks through a Handler created on the main thread, so the tasks run
 * on the UI thread. The submit button checks the three fields in order and sends them with
 * ApiRequests.register. The reply arrives later as an EventBus Message with what 80001, and on
 * success this screen finishes. countdownSeconds is shared state: the countdown thread decrements
 * it and then resets it.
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration: requests a verification code with a resend countdown, then submits the phone
 * number, password and code; a successful registration returns to the login screen.
 */
public class RegesterCommonActivity extends BaseActivity implements View.OnClickListener {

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
     * A no-argument Handler binds to the looper of the thread that creates it. Here that is
     * initView on the main thread, so the countdown's posted tasks run on the UI thread.
     */
    Handler handler;
    /**
     * Seconds left before the code may be resent. It is reset to 60 when a countdown ends.
     */
    int countdownSeconds = 60;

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
            // Both the image and the "already have an account" text finish, returning to the
            // previous screen.
            case R.id.imageView:
            case R.id.login_has:
                finish();
                break;
            case R.id.get_code_common:
                // The code is requested for the number exactly as typed, and each tap starts a new
                // countdown thread.
                ApiRequests.requestCaptcha(login_name_num.getText().toString());
                new Thread(new CodeCountdownController()).start();
                break;
            case R.id.sure:
                String mobile = login_name_num.getText().toString();
                String password = login_name_pwd.getText().toString();
                String code = login_name_code.getText().toString();
                // Only the first empty field is reported, in the order mobile, password, code.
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
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("password", password);
                map.put("code", code);
                ApiRequests.register(map);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventListner(Message message) {
        // The reply's "msg" is always shown, and the screen finishes only when "success" is true.
        // For example, {"success":true,"msg":"ok"} shows "ok" and closes the screen. Malformed
        // JSON is only printed.
        if (message.what == 80001) {
            try {
                JSONObject jsonObject = new JSONObject((String) message.obj);
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                if (jsonObject.getBoolean("success")) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the resend wait down on its own thread, posting the button's state to the UI thread.
     */
    class CodeCountdownController implements Runnable {
        /**
         * Holds the outer activity so the tick and enable tasks can reach its views.
         */
        final RegesterCommonActivity activity = RegesterCommonActivity.this;

        @Override
        public void run() {
            // Starting from 60, this posts 60 tick tasks about one second apart. It then posts the
            // re-enable task and resets the counter to 60.
            while (countdownSeconds > 0) {
                handler.post(new CodeCountdownTickTask(this));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop keeps counting.
                    e.printStackTrace();
                }
                countdownSeconds--;
            }
            handler.post(new CodeResendEnableTask(this));
            // Reset after the re-enable task is posted, so the next countdown starts from 60
            // again.
            countdownSeconds = 60;
        }
    }
}
