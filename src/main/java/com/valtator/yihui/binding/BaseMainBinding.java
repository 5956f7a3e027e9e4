/*
 * Holds the main screen's two tabs, their icons and the content container as public final fields;
 * ActivityMainBinding supplies them, in this parameter order, from the views it maps by id.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseMainBinding extends ViewDataBinding {
  /**
   * Supplied from the iv_mine slot, while mineTab beside it comes from main_mine.
   */
  public final ImageView mineIcon;

  public final ImageView noteIcon;

  public final FrameLayout mainContainer;

  public final LinearLayout mineTab;

  public final LinearLayout noteTab;

  protected BaseMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mineIcon, ImageView noteIcon, FrameLayout mainContainer, LinearLayout mineTab,
      LinearLayout noteTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineIcon = mineIcon;
    this.noteIcon = noteIcon;
    this.mainContainer = mainContainer;
    this.mineTab = mineTab;
    this.noteTab = noteTab;
  }
}
