/*
 * ButterKnife view binding for the registration screen. The constructor looks up seven views in
 * the given root by id and assigns them, cast to their types, to the activity's fields, and unbind
 * sets those fields back to null. findRequiredViewAsType throws an exception naming the field when
 * an id is missing or the view has a different type, so the layout must contain every one of these
 * views.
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

public class RegesterCommonActivity_ViewBinding implements Unbinder {
  private RegesterCommonActivity activity;

  public RegesterCommonActivity_ViewBinding(RegesterCommonActivity activity, View source) {
    this.activity = activity;

    activity.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    activity.login_name_num = Utils.findRequiredViewAsType(source, R.id.login_name_num, "field 'login_name_num'", EditText.class);
    activity.login_name_pwd = Utils.findRequiredViewAsType(source, R.id.login_name_pwd, "field 'login_name_pwd'", EditText.class);
    activity.login_name_code = Utils.findRequiredViewAsType(source, R.id.login_name_code, "field 'login_name_code'", EditText.class);
    activity.get_code_common = Utils.findRequiredViewAsType(source, R.id.get_code_common, "field 'get_code_common'", Button.class);
    activity.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", ImageView.class);
    activity.login_has = Utils.findRequiredViewAsType(source, R.id.login_has, "field 'login_has'", TextView.class);
  }

  @Override
  public void unbind() {
    RegesterCommonActivity target = this.activity;
    // A second call to unbind throws instead of passing silently. The activity reference is
    // dropped before the fields are cleared, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.imageView = null;
    target.login_name_num = null;
    target.login_name_pwd = null;
    target.login_name_code = null;
    target.get_code_common = null;
    target.sure = null;
    target.login_has = null;
  }
}
