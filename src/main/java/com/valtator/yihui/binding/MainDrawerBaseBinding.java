/*
 * Gathers typed references to a drawer screen's views and four included bindings as final fields,
 * set once by the protected constructor. The constructor hands the binding component, root and
 * local field count to ViewDataBinding, then stores each reference. It calls setContainedBinding
 * right after storing each included binding, so those four route their rebind requests through
 * this binding. Views and included bindings are then reached directly by field.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainDrawerBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout btStateFrame;

  @NonNull
  public final BookBackgroundBaseBinding bookBgTypeMenu;

  @NonNull
  public final ColorSelectorBaseBinding colorsMenu;

  @NonNull
  public final BottomMenuPenSizeBinding penSizeMenu;

  @NonNull
  public final BottomMenuBaseBinding drawerBottomMenu;

  @NonNull
  public final ImageView btStateIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout drawBoardLayout;

  @NonNull
  public final RecyclerView rightDrawerList;

  @NonNull
  public final RelativeLayout toolbarLabelLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView pageLabel;

  @NonNull
  public final TextView pageNumLabel;

  /**
   * Fourteen positional arguments follow the root, and several share a type, such as the two
   * ImageViews and the two TextViews, so a swap in a subclass call compiles but binds the wrong
   * view.
   */
  protected MainDrawerBaseBinding(Object _bindingComponent, @NonNull View root, int localFieldCount,
      DrawerLayout drawerLayout, FrameLayout btStateFrame, BookBackgroundBaseBinding bookBgTypeMenu,
      ColorSelectorBaseBinding colorsMenu, BottomMenuPenSizeBinding penSizeMenu,
      BottomMenuBaseBinding drawerBottomMenu, ImageView btStateIcon, ImageView moreIcon,
      LinearLayout drawBoardLayout, RecyclerView rightDrawerList, RelativeLayout toolbarLabelLayout,
      Toolbar toolbar, TextView pageLabel, TextView pageNumLabel) {
    super(_bindingComponent, root, localFieldCount);
    this.drawerLayout = drawerLayout;
    this.btStateFrame = btStateFrame;
    this.bookBgTypeMenu = bookBgTypeMenu;
    // Each included binding is registered right after it is stored, which makes this binding its
    // container.
    setContainedBinding(this.bookBgTypeMenu);
    this.colorsMenu = colorsMenu;
    setContainedBinding(this.colorsMenu);
    this.penSizeMenu = penSizeMenu;
    setContainedBinding(this.penSizeMenu);
    this.drawerBottomMenu = drawerBottomMenu;
    setContainedBinding(this.drawerBottomMenu);
    this.btStateIcon = btStateIcon;
    this.moreIcon = moreIcon;
    this.drawBoardLayout = drawBoardLayout;
    this.rightDrawerList = rightDrawerList;
    this.toolbarLabelLayout = toolbarLabelLayout;
    this.toolbar = toolbar;
    this.pageLabel = pageLabel;
    this.pageNumLabel = pageNumLabel;
  }
}
