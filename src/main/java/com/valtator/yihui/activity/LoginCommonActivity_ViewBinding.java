/*
 * Looks up the login screen's views in an inflated view tree and stores them in the activity's
 * fields; unbinding later clears those fields and allows only a single unbind.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class LoginCommonActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; it stays set until unbind, and null afterwards
     * marks the binding as cleared.
     */
    private LoginCommonActivity target;

    /**
     * The view passed in must already contain every listed id, because each lookup is required
     * rather than optional.
     */
    public LoginCommonActivity_ViewBinding(LoginCommonActivity loginCommonActivity, View view) {
        this.target = loginCommonActivity;
        // ButterKnife throws if the id is absent or the view has a different class, using the
        // quoted description to name the field in the error.
        loginCommonActivity.login_name_num = Utils.findRequiredViewAsType(view, R.id.login_name_num, "field 'login_name_num'", EditText.class);
        loginCommonActivity.login_name_pwd = Utils.findRequiredViewAsType(view, R.id.login_name_pwd, "field 'login_name_pwd'", EditText.class);
        loginCommonActivity.regester_common = Utils.findRequiredViewAsType(view, R.id.regester_common, "field 'regester_common'", TextView.class);
        loginCommonActivity.forget_pwd_common = Utils.findRequiredViewAsType(view, R.id.forget_pwd_common, "field 'forget_pwd_common'", TextView.class);
        loginCommonActivity.login = Utils.findRequiredViewAsType(view, R.id.login, "field 'login'", ImageView.class);
        loginCommonActivity.ll_facebook = Utils.findRequiredViewAsType(view, R.id.ll_facebook, "field 'll_facebook'", LinearLayout.class);
        loginCommonActivity.ll_qq = Utils.findRequiredViewAsType(view, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
        loginCommonActivity.ll_twitter = Utils.findRequiredViewAsType(view, R.id.ll_twitter, "field 'll_twitter'", LinearLayout.class);
        loginCommonActivity.ll_weichat = Utils.findRequiredViewAsType(view, R.id.ll_weichat, "field 'll_weichat'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before the field is nulled below, so the fields can still
        // be cleared afterwards.
        LoginCommonActivity loginCommonActivity = this.target;
        // A second unbind finds the target already null and fails here instead of silently doing
        // nothing.
        if (loginCommonActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the activity's references to the views once the binding ends.
        loginCommonActivity.login_name_num = null;
        loginCommonActivity.login_name_pwd = null;
        loginCommonActivity.regester_common = null;
        loginCommonActivity.forget_pwd_common = null;
        loginCommonActivity.login = null;
        loginCommonActivity.ll_facebook = null;
        loginCommonActivity.ll_qq = null;
        loginCommonActivity.ll_twitter = null;
        loginCommonActivity.ll_weichat = null;
    }
}
