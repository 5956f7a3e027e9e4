/*
 * Exposes a Button and an included ToolbarBaseBinding as final fields; the constructor registers
 * the included binding through setContainedBinding so its rebind requests are routed through this
 * one.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

public abstract class DeviceLinkGuideBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ToolbarBaseBinding topHeadBinding;

  protected DeviceLinkGuideBaseBinding(Object _bindingComponent, @NonNull View root,
      int localFieldCount, Button nextButton, ToolbarBaseBinding topHeadBinding) {
    super(_bindingComponent, root, localFieldCount);
    this.nextButton = nextButton;
    this.topHeadBinding = topHeadBinding;
    setContainedBinding(this.topHeadBinding);
  }
}
