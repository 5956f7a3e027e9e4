/*
 * Holds a header binding, a footer binding and a content FrameLayout for a layout with two
 * included layouts. The constructor registers each included binding with setContainedBinding as
 * soon as it is stored, which makes this binding their container so their rebind requests go
 * through it.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class ContainerBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final IncludedHeaderBinding headerBinding;

  @NonNull
  public final IncludedFooterBinding footerBinding;

  @NonNull
  public final FrameLayout contentFrame;

  protected ContainerBaseBinding(Object _bindingComponent, @NonNull View root, int localFieldCount,
      IncludedHeaderBinding headerBinding, IncludedFooterBinding footerBinding,
      FrameLayout contentFrame) {
    super(_bindingComponent, root, localFieldCount);
    this.headerBinding = headerBinding;
    setContainedBinding(this.headerBinding);
    this.footerBinding = footerBinding;
    setContainedBinding(this.footerBinding);
    this.contentFrame = contentFrame;
  }
}
