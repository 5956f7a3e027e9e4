/*
 * Holds a header's back icon, header layout, title text and right-side text as public final
 * fields, set once by a subclass.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TopHeadWithRightBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final LinearLayout headerLayout;

  public final TextView titleView;

  public final TextView rightTextView;

  /**
   * The right text comes before the title in the parameter list, although the fields are declared
   * the other way round, so callers must pass them in this order.
   */
  protected TopHeadWithRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, LinearLayout headerLayout, TextView rightTextView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.rightTextView = rightTextView;
  }
}
