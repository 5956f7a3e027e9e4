/*
 * Logs the user in either with a mobile number and password or through a ShareSDK third-party
 * platform. Results reach the screen as EventBus Message objects handled on the main thread. A
 * Message with what 1 opens BindingCommonActivity with the stored unionId. A Message with what
 * 80003 carries a JSON reply string that goes to signedIn. The unionId field is shared state:
 * onComplete writes it before posting what 1, and the subscriber reads it when that message
 * arrives.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.valtator.yihui.R;
import com.valtator.yihui.activitystack.ActivityStack;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.ApiRequests;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with mobile number and password, or with a third-party account whose union id then goes
 * to BindingCommonActivity to be bound to a mobile number.
 */
public class LoginCommonActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * Filled by ButterKnife's view binding from the layout ids; these fields stay null until that
     * binding has run.
     */
    @BindView(R.id.login_name_num)
    EditText login_name_num;
    @BindView(R.id.login_name_pwd)
    EditText login_name_pwd;
    @BindView(R.id.regester_common)
    TextView regester_common;
    @BindView(R.id.forget_pwd_common)
    TextView forget_pwd_common;
    @BindView(R.id.login)
    ImageView login;
    @BindView(R.id.ll_facebook)
    LinearLayout ll_facebook;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_twitter)
    LinearLayout ll_twitter;
    @BindView(R.id.ll_weichat)
    LinearLayout ll_weichat;

    /**
     * The signed-in third-party account's id, sent along when binding a mobile number.
     */
    String unionId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.login_common_activity);
    }

    @Override
    protected void initView() {
        // This activity is the one click listener for all seven views, and onClick tells them
        // apart by view id.
        login.setOnClickListener(this);
        regester_common.setOnClickListener(this);
        forget_pwd_common.setOnClickListener(this);
        ll_facebook.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_twitter.setOnClickListener(this);
        ll_weichat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Only the first empty field is reported. With both fields empty, only the
                // mobile-number toast shows and no request is sent.
                String mobile = login_name_num.getText().toString();
                String password = login_name_pwd.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // The request body uses the keys "mobile" and "password", taken as typed with no
                // trimming.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("password", password);
                // The outcome is not read in this method.
                ApiRequests.loginMobile(map);
                break;
            case R.id.regester_common:
                openActivity(RegesterCommonActivity.class);
                break;
            case R.id.forget_pwd_common:
                openActivity(ForgetCommonActivity.class);
                break;
            case R.id.ll_facebook:
                // Each of the four platform rows runs the same signIn path and differs only in the
                // ShareSDK platform name.
                signIn(Facebook.NAME);
                break;
            case R.id.ll_qq:
                signIn(QQ.NAME);
                break;
            case R.id.ll_twitter:
                signIn(Twitter.NAME);
                break;
            case R.id.ll_weichat:
                signIn(Wechat.NAME);
                break;
        }
    }

    /**
     * Looks up the platform, sends its callbacks to this activity and asks for the account's own
     * profile; passing null to showUser means the authorised user rather than another account.
     */
    private void signIn(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    /**
     * QQ's union id comes from its open-id service (QqOpenIdRequest); the other platforms' user id
     * serves as the union id.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // QQ returns early, so unionId is not set and no what-1 message is posted from this
        // method.
        if (QQ.NAME.equals(platform.getName())) {
            new Thread(new QqOpenIdRequest(this, platform)).start();
            return;
        }
        // Set before the message is posted, so the subscriber handling what 1 already sees the new
        // id.
        unionId = platform.getDb().getUserId();
        Message message = new Message();
        message.obj = platform;
        // Code 1 is the value onEventListner matches to open the binding screen.
        message.what = 1;
        EventBusUtils.post(message);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only a toast is shown. onCancel below does nothing, so a cancelled sign-in leaves this
        // screen unchanged.
        ToastUtils2.show(R.string.authorize_fail);
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventListner(Message message) {
        // Any other what value is ignored.
        if (message.what == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("unionId", unionId);
            openActivity(BindingCommonActivity.class, bundle);
        } else if (message.what == 80003) {
            // message.obj must be a String here, or the cast throws ClassCastException.
            signedIn(this, (String) message.obj);
        }
    }

    /**
     * A successful reply opens the main screen and closes the login screens; otherwise the reply's
     * message is shown.
     */
    static void signedIn(BaseActivity activity, String reply) {
        // Example: {"success":true} opens MainActivity and then finishes the stack, and
        // {"success":false,"msg":"x"} shows "x". A reply that is not JSON or has no "success" key
        // throws JSONException, which is only printed, so nothing is shown.
        try {
            JSONObject jsonObject = new JSONObject(reply);
            if (jsonObject.getBoolean("success")) {
                activity.openActivity(MainActivity.class);
                ActivityStack.getInstance().finishAll();
            } else {
                Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
