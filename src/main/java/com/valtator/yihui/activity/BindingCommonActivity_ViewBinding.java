/*
 * Finds the required views of BindingCommonActivity inside a source view and assigns them to the
 * activity's fields, then clears those fields on unbind. The constructor binds all seven views at
 * once, and unbind may succeed only once per binding.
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

/**
 * ButterKnife绑定类 - 绑定通用Activity视图
 *
 * Binds: imageView, login_name_num, login_name_pwd, login_name_code,
 *        get_code_common, sure, login_has
 */
public class BindingCommonActivity_ViewBinding implements Unbinder {

    /**
     * Also serves as the bound flag: unbind sets it to null, so a second unbind throws
     * IllegalStateException.
     */
    private BindingCommonActivity target;

    public BindingCommonActivity_ViewBinding(BindingCommonActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids, or with a view of another
        // type, makes construction fail instead of leaving a null field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.login_name_num = Utils.findRequiredViewAsType(source, R.id.login_name_num, "field 'login_name_num'", EditText.class);
        target.login_name_pwd = Utils.findRequiredViewAsType(source, R.id.login_name_pwd, "field 'login_name_pwd'", EditText.class);
        target.login_name_code = Utils.findRequiredViewAsType(source, R.id.login_name_code, "field 'login_name_code'", EditText.class);
        target.get_code_common = Utils.findRequiredViewAsType(source, R.id.get_code_common, "field 'get_code_common'", Button.class);
        target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", ImageView.class);
        target.login_has = Utils.findRequiredViewAsType(source, R.id.login_has, "field 'login_has'", TextView.class);
    }

    @Override
    public void unbind() {
        BindingCommonActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer refers to the activity even while its
        // views are being released.
        this.target = null;

        t.imageView = null;
        t.login_name_num = null;
        t.login_name_pwd = null;
        t.login_name_code = null;
        t.get_code_common = null;
        t.sure = null;
        t.login_has = null;
    }
}
