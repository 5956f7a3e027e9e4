/*
 * Holds a header with a back icon, a right-side text and an included edit row binding. The edit
 * row binding is registered as contained, so its rebind requests are routed through this header.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextHeaderBaseBinding extends ViewDataBinding {
  public final EditTextEditBaseBinding editLayout;

  public final ImageView backIcon;

  public final TextView rightText;

  protected EditTextHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextEditBaseBinding editLayout, ImageView backIcon, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editLayout = editLayout;
    setContainedBinding(this.editLayout);
    this.backIcon = backIcon;
    this.rightText = rightText;
  }
}
