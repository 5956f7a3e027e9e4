/*
 * Holds final references to a RelativeLayout root, three FrameLayouts and three ImageViews of one
 * layout. A subclass finds the views and passes them in. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each reference once.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public abstract class CleanSizeBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout midSizeFrame;

  @NonNull
  public final FrameLayout thickSizeFrame;

  @NonNull
  public final FrameLayout thinSizeFrame;

  @NonNull
  public final ImageView midSizeIcon;

  @NonNull
  public final ImageView thickSizeIcon;

  @NonNull
  public final ImageView thinSizeIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Frames and icons are each taken in mid, thick, thin order, unlike the thin, mid, thick order
   * of their ids in CleanSizeBinding's map, so callers must match by argument position, not by
   * layout order.
   */
  protected CleanSizeBaseBinding(Object _bindingComponent, @NonNull View root, int localFieldCount,
      FrameLayout midSizeFrame, FrameLayout thickSizeFrame, FrameLayout thinSizeFrame,
      ImageView midSizeIcon, ImageView thickSizeIcon, ImageView thinSizeIcon,
      RelativeLayout rootLayout) {
    super(_bindingComponent, root, localFieldCount);
    this.midSizeFrame = midSizeFrame;
    this.thickSizeFrame = thickSizeFrame;
    this.thinSizeFrame = thinSizeFrame;
    this.midSizeIcon = midSizeIcon;
    this.thickSizeIcon = thickSizeIcon;
    this.thinSizeIcon = thinSizeIcon;
    this.rootLayout = rootLayout;
  }
}
