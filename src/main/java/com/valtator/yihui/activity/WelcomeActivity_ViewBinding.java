/*
 * ButterKnife binding for WelcomeActivity: one jump view is stored in jumpView and also given a
 * click listener that calls goOut, and unbind clears both.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View jumpClickView;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jump, "field 'jumpView' and method 'goOut'");
    // The view found once is cast to TextView for the field, and castView throws if it is another
    // type; the same instance is then kept as the click target.
    target.jumpView = Utils.castView(view, R.id.jump, "field 'jumpView'", TextView.class);
    jumpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goOut();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jumpView = null;

    jumpClickView.setOnClickListener(null);
    jumpClickView = null;
  }
}
