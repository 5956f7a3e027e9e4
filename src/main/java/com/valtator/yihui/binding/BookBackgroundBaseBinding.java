/*
 * Holds typed, final references to nine views of one layout so callers reach them as fields
 * instead of looking them up by id. A subclass finds the views and passes them to the single
 * protected constructor. That constructor hands the binding component, root and local field count
 * to ViewDataBinding, then stores each reference once, and the fields never change after that.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public abstract class BookBackgroundBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button noteTypeButton;

  @NonNull
  public final FrameLayout dotBgFrame;

  @NonNull
  public final FrameLayout emptyBgFrame;

  @NonNull
  public final FrameLayout lineBgFrame;

  @NonNull
  public final ImageView selectedIconOne;

  @NonNull
  public final ImageView selectedIconTwo;

  @NonNull
  public final ImageView selectedIconThree;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View spaceView;

  /**
   * Arguments match by position, so a subclass that swaps two same-typed arguments, such as the
   * three ImageViews, still compiles but binds the wrong views.
   */
  protected BookBackgroundBaseBinding(Object _bindingComponent, @NonNull View root,
      int localFieldCount, Button noteTypeButton, FrameLayout dotBgFrame, FrameLayout emptyBgFrame,
      FrameLayout lineBgFrame, ImageView selectedIconOne, ImageView selectedIconTwo,
      ImageView selectedIconThree, LinearLayout rootLayout, View spaceView) {
    super(_bindingComponent, root, localFieldCount);
    this.noteTypeButton = noteTypeButton;
    this.dotBgFrame = dotBgFrame;
    this.emptyBgFrame = emptyBgFrame;
    this.lineBgFrame = lineBgFrame;
    this.selectedIconOne = selectedIconOne;
    this.selectedIconTwo = selectedIconTwo;
    this.selectedIconThree = selectedIconThree;
    this.rootLayout = rootLayout;
    this.spaceView = spaceView;
  }
}
