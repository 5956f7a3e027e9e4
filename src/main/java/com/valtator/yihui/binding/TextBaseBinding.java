/*
 * Exposes one TextView as a final field, set by the protected constructor after ViewDataBinding
 * receives the binding component, root and local field count.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TextBaseBinding(Object _bindingComponent, @NonNull View root, int localFieldCount,
      TextView textView) {
    super(_bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
}
