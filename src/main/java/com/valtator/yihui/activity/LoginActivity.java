/*
 * First screen of sign-in. On each resume it shows the terms prompt until the user has agreed. The
 * mobile entry opens LoginCommonActivity. The other four entries start a ShareSDK profile request
 * whose result returns to this activity as the PlatformActionListener. A completed request records
 * the platform name on RegisterPage before opening it. Back always takes the exit path, and
 * onDestroy ends every activity and the process once SmartPenApp.isExit is set.
 */
package com.valtator.yihui.activity;

import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.activitystack.ActivityStack;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.BaseLoginBinding;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.ConfirmPopup;

import java.util.HashMap;

/**
 * Login entry: asks once for the terms, leads to the mobile login, and signs in with a third-party
 * account whose profile RegisterPage then shows. Declining the terms or going back closes the app.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    BaseLoginBinding binding;
    ConfirmPopup confirmPopup;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected void initListener() {
        binding.loginLayout.setOnClickListener(this);
        binding.weixinLoginLayout.setOnClickListener(this);
        binding.facebookLoginLayout.setOnClickListener(this);
        binding.qqLoginIcon.setOnClickListener(this);
        binding.twitterLoginIcon.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume until the "sp_key_user_agree" preference is true, but not a second
        // time while it is already showing.
        if ((confirmPopup == null || !confirmPopup.isShowing()) && !PreferenceUtils.getBoolean(this, "sp_key_user_agree")) {
            SpannableStringBuilder content = new SpannableStringBuilder(getString(R.string.str_agree_content1));
            // Two tappable links are spliced between the fixed text: the terms span and the web
            // link span.
            content.append(link(getString(R.string.str_agree_sure), new LoginTermsSpan(this)));
            content.append(getString(R.string.str_add2));
            content.append(link(getString(R.string.str_agree_sure2), new WebLinkSpan(this)));
            content.append(getString(R.string.str_agree_content2));
            // The popup is built once and then reused on later resumes.
            if (confirmPopup == null) {
                confirmPopup = new ConfirmPopup(this, getString(R.string.user_agreement_title_all), content, getString(R.string.str_agree), getString(R.string.str_unagree), false, false);
                confirmPopup.setListener(new AgreementConfirmListener(this));
            }
            confirmPopup.showPopupWindow();
        }
    }

    private static SpannableString link(String text, Object span) {
        SpannableString string = new SpannableString(text);
        // The span covers the whole text; exclusive on both ends, so text added next to it is not
        // linked.
        string.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.loginLayout) {
            // The mobile login entry opens its own screen instead of a third-party platform.
            openActivity(LoginCommonActivity.class);
            return;
        }
        // Only the five views given this listener reach here, so the final fallback is the Twitter
        // icon.
        String name = view == binding.weixinLoginLayout ? Wechat.NAME : view == binding.facebookLoginLayout ? Facebook.NAME
                : view == binding.qqLoginIcon ? QQ.NAME : Twitter.NAME;
        Platform platform = ShareSDK.getPlatform(name);
        // The result of showUser comes back to this activity's onComplete, onError or onCancel.
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The platform name is stored statically on RegisterPage before it opens.
        RegisterPage.setPlatform(platform.getName());
        openActivity(RegisterPage.class);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtils2.show(R.string.authorize_fail);
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen; it runs the same exit path as confirming the exit
        // prompt.
        new ExitOnConfirmCallback(this).onConfirm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SmartPenApp.isExit) {
            // All activities are finished before the process is killed.
            ActivityStack.getInstance().finishAll();
            Process.killProcess(Process.myPid());
        }
    }
}
