/*
 * Holds a toolbar's back icon, right icon, title text and root layout as public final fields, each
 * set once by a subclass through the protected constructor and never replaced.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final ImageView rightIcon;

  public final LinearLayout rootLayout;

  public final TextView titleView;

  /**
   * The parameter order puts the root layout third, between the icons and the title.
   */
  protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView rightIcon, LinearLayout rootLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.rightIcon = rightIcon;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }
}
