/*
 * ButterKnife binding for UserAgreement: the constructor looks up the text and title views by id
 * and wires the back button to onViewClick, and unbind reverses all of it.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class UserAgreement_ViewBinding implements Unbinder {
  private UserAgreement target;

  private View backView;

  public UserAgreement_ViewBinding(final UserAgreement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, and the error message names the field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'textView'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreement target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
