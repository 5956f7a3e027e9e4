/*
 * Holds the login screen's logo, the per-provider login views and their container layouts as
 * public final fields, set once by the constructor. LoginBinding looks the views up and passes
 * them in this parameter order, so the order here and the order there must stay in step.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLoginBinding extends ViewDataBinding {
  public final ImageView logoIcon;

  public final LinearLayout facebookLoginLayout;

  /**
   * Filled from slot 7 (layout_qq_login), which the cast in LoginBinding requires to be an
   * ImageView.
   */
  public final ImageView qqLoginIcon;

  public final ImageView twitterLoginIcon;

  public final LinearLayout weixinLoginLayout;

  public final LinearLayout loginLayout;

  public final LinearLayout othersLayout;

  public final LinearLayout othersTextLayout;

  protected BaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoIcon, LinearLayout facebookLoginLayout, ImageView qqLoginIcon,
      ImageView twitterLoginIcon, LinearLayout weixinLoginLayout, LinearLayout loginLayout,
      LinearLayout othersLayout, LinearLayout othersTextLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoIcon = logoIcon;
    this.facebookLoginLayout = facebookLoginLayout;
    this.qqLoginIcon = qqLoginIcon;
    this.twitterLoginIcon = twitterLoginIcon;
    this.weixinLoginLayout = weixinLoginLayout;
    this.loginLayout = loginLayout;
    this.othersLayout = othersLayout;
    this.othersTextLayout = othersTextLayout;
  }
}
