/*
 * Exposes a layout's root RelativeLayout and a RecyclerView as final fields; subclasses find both
 * views and pass them to the protected constructor, which forwards the rest to ViewDataBinding.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ColorSelectorBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView colorSelectorList;

  protected ColorSelectorBaseBinding(Object _bindingComponent, @NonNull View root,
      int localFieldCount, RelativeLayout rootLayout, RecyclerView colorSelectorList) {
    super(_bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.colorSelectorList = colorSelectorList;
  }
}
