/*
 * Password-reset screen: the user enters a phone number, a new password and a verification code,
 * may request a code, and submits all three through ApiRequests.forgetPwd. Every click goes
 * through one onClick switch. Requesting a code also starts a background CountdownTask that posts
 * UI tasks through handler and shares countdownSeconds with the activity. The server reply arrives
 * on the main thread as an EventBus Message, and its "msg" text is toasted.
 */
package com.valtator.yihui.activity;

import android.content.Intent;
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

public class ForgetCommonActivity extends BaseActivity implements View.OnClickListener {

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
     * Created with the no-argument constructor, so it posts to the looper of the thread that runs
     * initView.
     */
    private ForgetHandler handler;
    /**
     * CountdownTask counts this down once per second and then sets it to 10, so later countdowns
     * start from 10 rather than 60.
     */
    int countdownSeconds = 60;

    @Override
    protected void initContentView() {
        setContentView(R.layout.forget_common_activity);
    }

    @Override
    protected void initView() {
        handler = new ForgetHandler();
        imageView.setOnClickListener(this);
        login_has.setOnClickListener(this);
        sure.setOnClickListener(this);
        get_code_common.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.get_code_common:
                ApiRequests.requestCaptcha(login_name_num.getText().toString());
                // The countdown needs its own thread because it sleeps between ticks.
                new Thread(new CountdownTask()).start();
                break;
            case R.id.sure:
                String share_number = login_name_num.getText().toString();
                String share_user_pwd = login_name_pwd.getText().toString();
                String share_number_code = login_name_code.getText().toString();

                // Only the first empty field, checked in the order number, password, code, is
                // reported, and no request is sent.
                if (TextUtils.isEmpty(share_number)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(share_user_pwd)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(share_number_code)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("mobile", share_number);
                map.put("password", share_user_pwd);
                map.put("code", share_number_code);
                ApiRequests.forgetPwd(map);
                break;
            case R.id.login_has:
                // The login screen opens and this one finishes, so Back does not return to it.
                Intent intent = new Intent(this, LoginCommonActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventListner(Message message) {
        // Only code 80002 is handled; obj must be a JSON string, and bad JSON or a missing "msg"
        // field is only logged.
        if (message.what == 80002) {
            try {
                String s = (String) message.obj;
                JSONObject jsonObject = new JSONObject(s);
                String msg = jsonObject.getString("msg");
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 运行在子线程里面的计时器定时发Handler更改控件状态
     */
    class CountdownTask implements Runnable {
        final ForgetCommonActivity activity = ForgetCommonActivity.this;

        @Override
        public void run() {
            // Starting from 60 this posts 60 tasks about a second apart; an interrupted sleep is
            // logged and the loop carries on.
            while (countdownSeconds > 0) {
                handler.post(new ForgetCountdownDisableRunnable(this));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                countdownSeconds--;
            }
            // A final task goes out once the count reaches zero.
            handler.post(new ForgetCodeResetTask(this));
            countdownSeconds = 10;
        }
    }

    class ForgetHandler extends Handler {
    }

}
