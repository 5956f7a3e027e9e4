/*
 * Butter Knife view binder for ForgetCommonActivity: the constructor looks up each view field in
 * source by id and assigns it, and unbind clears them again. Utils.findRequiredViewAsType fails
 * when an id is missing or the view has another type, naming the field in its message, so the
 * layout and the fields must stay in step.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class ForgetCommonActivity_ViewBinding implements Unbinder {
    private ForgetCommonActivity target;

    public ForgetCommonActivity_ViewBinding(final ForgetCommonActivity argTarget, final View source) {
        target = argTarget;

        argTarget.imageView = Utils.findRequiredViewAsType(source, R.id.imageView,
                "field 'imageView'", ImageView.class);
        argTarget.login_name_num = Utils.findRequiredViewAsType(source, R.id.login_name_num,
                "field 'login_name_num'", EditText.class);
        argTarget.login_name_pwd = Utils.findRequiredViewAsType(source, R.id.login_name_pwd,
                "field 'login_name_pwd'", EditText.class);
        argTarget.login_name_code = Utils.findRequiredViewAsType(source, R.id.login_name_code,
                "field 'login_name_code'", EditText.class);
        argTarget.get_code_common = Utils.findRequiredViewAsType(source, R.id.get_code_common,
                "field 'get_code_common'", Button.class);
        argTarget.sure = Utils.findRequiredViewAsType(source, R.id.sure,
                "field 'sure'", ImageView.class);
        argTarget.login_has = Utils.findRequiredViewAsType(source, R.id.login_has,
                "field 'login_has'", TextView.class);
    }

    @Override
    public void unbind() {
        final ForgetCommonActivity target = this.target;
        // unbind may run only once: target is nulled before the fields are cleared, so a second
        // call throws instead of touching the activity again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to the views, so it no longer holds
        // the layout after unbinding.
        target.imageView = null;
        target.login_name_num = null;
        target.login_name_pwd = null;
        target.login_name_code = null;
        target.get_code_common = null;
        target.sure = null;
        target.login_has = null;
    }
}
